/*
 * Wraps the activity_learn_more layout. inflate builds the tree and passes its root to bind, which
 * looks up two images, a ShapeableImageView back button and three text views by id. It stores them
 * in public final fields next to the LinearLayout root. Because the constructor is private and
 * only bind calls it, a binding exists only when all six views were found.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityLearnMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivImage1;

  public final ImageView ivImage2;

  public final ShapeableImageView toolbarBack;

  public final TextView tvDescription1;

  public final TextView tvDescription2;

  public final TextView tvPageTitle;

  private ActivityLearnMoreBinding(LinearLayout rootView, ImageView ivImage1,
      ImageView ivImage2, ShapeableImageView toolbarBack,
      TextView tvDescription1, TextView tvDescription2,
      TextView tvPageTitle) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.toolbarBack = toolbarBack;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root gets no container layout params and stays
   * detached.
   */
  public static ActivityLearnMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLearnMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attaching stays manual. attachToParent
    // true with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.activity_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLearnMoreBinding bind(View rootView) {
    // Lookups run in field order and stop at the first absent view. id keeps that view's id for
    // the message below. For example, if iv_image_1 and iv_image_2 exist but toolbar_back does
    // not, the exception names toolbar_back and the three text views are never looked up.
    int id;
    missingId: {
      id = R.id.iv_image_1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_description_1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description_2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException after all
      // lookups succeeded.
      return new ActivityLearnMoreBinding((LinearLayout) rootView, ivImage1, ivImage2, toolbarBack,
          tvDescription1, tvDescription2, tvPageTitle);
    }
    // Only reachable through a break. getResourceName turns the numeric id into its resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
