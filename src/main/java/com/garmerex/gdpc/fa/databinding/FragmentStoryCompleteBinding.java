/*
 * Wraps the fragment_story_complete layout in an object that holds typed references to its root
 * LinearLayout and eight child views. Callers get an instance either from inflate, which builds
 * the view tree from the layout resource and then delegates to bind, or by passing an existing
 * tree to bind directly. bind resolves every child by ID in a fixed order and then either returns
 * a complete binding or throws, so every public field of a returned instance is non-null.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentStoryCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ShapeableImageView badgeIcon;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final FAButtonView nextStoryButton;

  @NonNull
  public final FAButtonView shareButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentStoryCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ShapeableImageView badgeIcon,
      @NonNull ShapeableImageView closeButton, @NonNull FAButtonView nextStoryButton,
      @NonNull FAButtonView shareButton, @NonNull TextView subtitle, @NonNull TextView subtitle2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.badgeIcon = badgeIcon;
    this.closeButton = closeButton;
    this.nextStoryButton = nextStoryButton;
    this.shareButton = shareButton;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here matters even when attaching: with true, LayoutInflater.inflate returns
    // the parent instead of the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_story_complete, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID looked up, so breaking out of this block leaves it naming the
    // first view that was missing. Because the lookups run in this order, if both badge_icon and
    // title were absent, badge_icon would be the one reported.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ShapeableImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.next_story_button;
      FAButtonView nextStoryButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      FAButtonView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentStoryCompleteBinding((LinearLayout) rootView, animation, badgeIcon,
          closeButton, nextStoryButton, shareButton, subtitle, subtitle2, title);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, for example one
    // ending in id/badge_icon, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
