/*
 * Binds the quiz checkbox layout, a FrameLayout root that contains a nested FrameLayout and a
 * TextView label. inflate produces the tree and always finishes in bind, which fills the fields
 * and throws naming the first absent child.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class ViewQuizCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout subcontainer;

  @NonNull
  public final TextView tvLabel;

  private ViewQuizCheckboxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout subcontainer, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.container = container;
    this.subcontainer = subcontainer;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuizCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params during inflation. The view joins it through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_quiz_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuizCheckboxBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // container is the root itself, cast directly; only subcontainer and tvLabel are searched.
      // So a root that is not a FrameLayout fails here with ClassCastException before any id
      // check.
      FrameLayout container = (FrameLayout) rootView;

      FrameLayout subcontainer = ViewBindings.findChildViewById(rootView, R.id.subcontainer);
      if (subcontainer == null) {
        id = R.id.subcontainer;
        break missingId;
      }

      TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
      if (tvLabel == null) {
        id = R.id.tv_label;
        break missingId;
      }

      // rootView and container receive the same object, so both fields and getRoot refer to one
      // view.
      return new ViewQuizCheckboxBinding((FrameLayout) rootView, container, subcontainer, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
