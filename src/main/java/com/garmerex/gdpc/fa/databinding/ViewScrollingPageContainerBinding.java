/*
 * Binds the scrolling page container layout: a ConstraintLayout root with a platform Toolbar, a
 * title text and two ShapeableImageViews, closeButton and toolbarBack. inflate builds the tree and
 * hands it to bind. bind resolves the four children by id in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first missing one.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewScrollingPageContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  /**
   * This field is android.widget.Toolbar, not the AndroidX Toolbar, so the view with the toolbar
   * id must be assignable to the platform class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeableImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ViewScrollingPageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull Toolbar toolbar,
      @NonNull ShapeableImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollingPageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrollingPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attachment happens separately
    // through addView.
    View root = inflater.inflate(R.layout.view_scrolling_page_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollingPageContainerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // closeButton is checked first, so when several of these views are missing and it is among
      // them, the error reports close_button.
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        id = R.id.close_button;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, R.id.toolbar_back);
      if (toolbarBack == null) {
        id = R.id.toolbar_back;
        break missingId;
      }

      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }

      return new ViewScrollingPageContainerBinding((ConstraintLayout) rootView, closeButton, toolbar,
          toolbarBack, toolbarTitle);
    }
    // The message holds the resource name, for example one ending in id/toolbar_title when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
