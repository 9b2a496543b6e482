/*
 * Inflates the activity_onboarding layout, or wraps one that is already inflated, and exposes its
 * continue button, fragment container, progress bar and three toolbar views as typed fields. Both
 * inflate overloads inflate without attaching and then call bind. bind resolves the six children
 * in a fixed order and throws on the first one missing, so any binding it returns has all of its
 * fields set.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding for layout {@code activity_onboarding}.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FAButtonView continueButton;

  /**
   * Container view for a fragment; the binding only holds it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final ShapeableImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull FAButtonView continueButton, @NonNull FrameLayout fragment,
      @NonNull ProgressBar progressBar, @NonNull TextView toolbarAction,
      @NonNull ShapeableImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fragment = fragment;
    this.progressBar = progressBar;
    this.toolbarAction = toolbarAction;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container turns the root's layout_ attributes into parameters, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so that bind receives the layout's own root rather than the
    // parent it was added to.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.continue_button;
      FAButtonView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      TextView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityOnboardingBinding((LinearLayout) rootView, continueButton, fragment,
          progressBar, toolbarAction, toolbarBack, toolbarTitle);
    }
    // Resolves the failing id to its resource name; if these resources do not know the id,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
