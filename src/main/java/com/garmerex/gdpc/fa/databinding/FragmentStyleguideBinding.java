/*
 * Binds the fragment_styleguide layout, holding its root LinearLayout and one ShapeableImageView
 * found by the ID close_button. inflate creates the view tree and defers to bind, which either
 * returns both references or throws NullPointerException naming the missing ID.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentStyleguideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  private FragmentStyleguideBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation, so the returned root is the layout's own view;
    // it is added to parent only afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_styleguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleguideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only name this block can report on failure is close_button.
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException.
      return new FragmentStyleguideBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
