/*
 * Binds the fragment_quiz_complete layout to ten typed fields: a Lottie animation view, image
 * views for a badge icon, background and close control, four text views and two FAButtonView
 * buttons. Inflation through either inflate method, or a direct call to bind, ends with bind
 * checking all ten ids in a fixed order under a LinearLayout root. The binding object exists only
 * if every view was found; otherwise bind throws with the name of the first missing id.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentQuizCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library; the binding only holds a reference, so
   * starting or stopping playback is up to callers.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ShapeableImageView badgeIcon;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView body;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final FAButtonView nextButton;

  @NonNull
  public final TextView retakeQuiz;

  @NonNull
  public final FAButtonView shareButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private and fed only by bind, so every field refers to a view found under the root.
   */
  private FragmentQuizCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ShapeableImageView badgeIcon,
      @NonNull ImageView bgImage, @NonNull TextView body, @NonNull ShapeableImageView closeButton,
      @NonNull FAButtonView nextButton, @NonNull TextView retakeQuiz,
      @NonNull FAButtonView shareButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.badgeIcon = badgeIcon;
    this.bgImage = bgImage;
    this.body = body;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.retakeQuiz = retakeQuiz;
    this.shareButton = shareButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done by addView below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_quiz_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labelled block acts as an early exit: any null result breaks out here, and the only
    // normal way out is the return at its end.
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

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The same close_button id appears in other layouts; this lookup is scoped to rootView, so
      // only the view inside this layout is matched.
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

      id = R.id.retake_quiz;
      TextView retakeQuiz = ViewBindings.findChildViewById(rootView, id);
      if (retakeQuiz == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentQuizCompleteBinding((LinearLayout) rootView, animation, badgeIcon,
          bgImage, body, closeButton, nextButton, retakeQuiz, shareButton, subtitle, title);
    }
    // For a missing title, the message reads Missing required view with ID: followed by a name of
    // the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
