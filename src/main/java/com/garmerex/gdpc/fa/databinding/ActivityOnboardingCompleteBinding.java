/*
 * Inflates the activity_onboarding_complete layout, or wraps one that is already inflated, and
 * exposes its finish button and fragment container. bind looks up the two children in that order
 * and throws a NullPointerException naming the first one missing, so a returned binding always has
 * both fields set.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;

/**
 * ViewBinding for layout {@code activity_onboarding_complete}.
 */
public final class ActivityOnboardingCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FAButtonView finishButton;

  @NonNull
  public final FrameLayout fragment;

  private ActivityOnboardingCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull FAButtonView finishButton, @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_complete, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingCompleteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.finish_button;
      FAButtonView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; if the layout's root is another type, this throws
      // ClassCastException.
      return new ActivityOnboardingCompleteBinding((LinearLayout) rootView, finishButton, fragment);
    }
    // If finish_button is found but fragment is not, id still holds fragment's id, so the message
    // names fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
