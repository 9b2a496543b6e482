/*
 * Holds typed references to the views of the view_story_intro_content layout: a LinearLayout root
 * holding body text, an image and a title. inflate builds the layout and hands its root to bind;
 * bind can also be called on a root inflated elsewhere. bind finds every child by id and returns a
 * new binding, or throws an exception naming the first child it could not find.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class ViewStoryIntroContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatImageView snippetImage;

  @NonNull
  public final TextView title;

  private ViewStoryIntroContentBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull AppCompatImageView snippetImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.snippetImage = snippetImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoryIntroContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoryIntroContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attaching happens below, which makes a non-null parent
    // a precondition of attachToParent true.
    View root = inflater.inflate(R.layout.view_story_intro_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoryIntroContentBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id takes the id being looked up, so a break exits with the id of the
    // missing view. With several missing, the order body, snippet_image, title decides which is
    // reported.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.snippet_image;
      AppCompatImageView snippetImage = ViewBindings.findChildViewById(rootView, id);
      if (snippetImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewStoryIntroContentBinding((LinearLayout) rootView, body, snippetImage, title);
    }
    // Only a break reaches this line; the numeric id is resolved to its resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
