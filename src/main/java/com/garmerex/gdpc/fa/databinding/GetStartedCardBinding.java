/*
 * Gives typed access to the description, title and get-started view of a get_started_card
 * CardView. The two inflate overloads differ only in whether a parent is supplied and whether the
 * root is attached to it; both delegate to bind, which resolves the three children in a fixed
 * order before constructing the immutable binding.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

/**
 * ViewBinding for layout {@code get_started_card}, a card that other layouts include; bind()
 * receives the included root, whose id is the include's.
 */
public final class GetStartedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  /**
   * Declared as a TextView, not FAButtonView, so the view with id get_started_button in this
   * layout must be a TextView or subclass.
   */
  @NonNull
  public final TextView getStartedButton;

  @NonNull
  public final TextView title;

  private GetStartedCardBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull TextView getStartedButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.getStartedButton = getStartedButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetStartedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetStartedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_started_card, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStartedCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If description was found but this lookup returns null, id is get_started_button when
      // control leaves the block.
      id = R.id.get_started_button;
      TextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only here is a binding created; every field is non-null at this point.
      return new GetStartedCardBinding((CardView) rootView, description, getStartedButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
