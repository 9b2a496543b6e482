/*
 * Holds typed references to the views of the view_story_tutorial layout: a ConstraintLayout root
 * holding a Lottie animation, a confirm button, a close button, an arrow image and a title.
 * inflate creates the layout and passes its root to bind, and callers that already own a root can
 * call bind themselves. bind resolves five children in turn and builds an instance only when all
 * are found. Otherwise it throws, and the message names the first id that was missing.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewStoryTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final FAButtonView buttonOkay;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final ImageView coachArrow;

  @NonNull
  public final TextView coachTitle;

  private ViewStoryTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull FAButtonView buttonOkay,
      @NonNull ShapeableImageView closeButton, @NonNull ImageView coachArrow,
      @NonNull TextView coachTitle) {
    this.rootView = rootView;
    this.animation = animation;
    this.buttonOkay = buttonOkay;
    this.closeButton = closeButton;
    this.coachArrow = coachArrow;
    this.coachTitle = coachTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoryTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoryTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root is returned and attaching is left to
    // the explicit addView; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.view_story_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoryTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five steps assigns id before searching, so a break leaves id naming the view
    // that failed. The checks run animation, button_okay, close_button, coach_arrow, coach_title.
    // If, for example, coach_arrow and coach_title are both absent, only coach_arrow appears in
    // the exception.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.button_okay;
      // The found view must really be a FAButtonView, and the animation above a
      // LottieAnimationView; the generic lookup casts to the declared type, so a mismatch in the
      // layout throws ClassCastException.
      FAButtonView buttonOkay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOkay == null) {
        break missingId;
      }

      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coach_arrow;
      ImageView coachArrow = ViewBindings.findChildViewById(rootView, id);
      if (coachArrow == null) {
        break missingId;
      }

      id = R.id.coach_title;
      TextView coachTitle = ViewBindings.findChildViewById(rootView, id);
      if (coachTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails here with ClassCastException.
      return new ViewStoryTutorialBinding((ConstraintLayout) rootView, animation, buttonOkay,
          closeButton, coachArrow, coachTitle);
    }
    // Runs only after a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
