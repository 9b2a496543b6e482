/*
 * Inflates the personalisation screen, whose root is a ScrollView, and binds its body text, title
 * and option container into final fields. bind searches for the three ids in order and throws,
 * naming the first one absent.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class FragmentPersonalisationBinding implements ViewBinding {
  /**
   * Typed ScrollView to match the cast in bind, so getRoot returns the scrolling root itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final TextView title;

  private FragmentPersonalisationBinding(@NonNull ScrollView rootView, @NonNull TextView body,
      @NonNull LinearLayout optionContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.optionContainer = optionContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalisationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching; a true attachToParent then calls addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personalisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalisationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break leaves id on the missing view, e.g. R.id.option_container when body exists but the
    // option container does not.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentPersonalisationBinding((ScrollView) rootView, body, optionContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
