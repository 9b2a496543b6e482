/*
 * Inflates the activity_pp_completed layout, or wraps one that is already inflated, and exposes
 * its animation view, title, subtitle, body text, close button and next button as typed fields.
 * Both inflate overloads end in bind. bind resolves the six children in a fixed order and throws
 * on the first one missing, so a binding exists only with all six set. The root is a FrameLayout,
 * kept for getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding for layout {@code activity_pp_completed}.
 */
public final class ActivityPpCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Lottie animation view found by id; the binding does not load or start any animation.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView body;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final FAButtonView nextButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances are built only by bind, after every lookup returned non-null.
   */
  private ActivityPpCompletedBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull TextView body,
      @NonNull ShapeableImageView closeButton, @NonNull FAButtonView nextButton,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.body = body;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPpCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached, and no container turns its root layout_
    // attributes into parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPpCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so bind gets the layout's root; inflating
    // with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pp_completed, parent, false);
    // Needs a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPpCompletedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      FAButtonView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityPpCompletedBinding((FrameLayout) rootView, animation, body, closeButton,
          nextButton, subtitle, title);
    }
    // For example, when only title is missing, the first five lookups pass and id still holds
    // title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
