/*
 * Binds the progress title layout, whose root is a ConstraintLayout holding a ShapeableImageView
 * badge, a LinearLayout container, an image, a ProgressBar, title and subtitle texts and an
 * ImageButton. inflate always routes the inflated root through bind, and bind is the only place a
 * binding is created because the constructor is private. Every field is final and set once there,
 * so a returned binding always holds all seven children.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewProgressTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView badge;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toolbarAction;

  private ViewProgressTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView badge, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull ProgressBar progressBar, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ImageButton toolbarAction) {
    this.rootView = rootView;
    this.badge = badge;
    this.container = container;
    this.image = image;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbarAction = toolbarAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the return value as the inflated root. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_progress_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      ShapeableImageView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        id = R.id.badge;
        break missingId;
      }

      // Unlike the numbered bullet points layout, container here is a child looked up by id, not
      // the root. The ConstraintLayout root is kept only in rootView.
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // toolbarAction is checked last, so it is reported only when every earlier child was found.
      // For a layout missing only this view, the message names toolbar_action.
      ImageButton toolbarAction = ViewBindings.findChildViewById(rootView, R.id.toolbar_action);
      if (toolbarAction == null) {
        id = R.id.toolbar_action;
        break missingId;
      }

      // The cast needs a ConstraintLayout root. getRoot returns this same object, typed as
      // ConstraintLayout.
      return new ViewProgressTitleBinding((ConstraintLayout) rootView, badge, container, image,
          progressBar, subtitle, title, toolbarAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
