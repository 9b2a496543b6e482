/*
 * Binds the welcome screen layout: four TextViews and one FAButtonView become final fields of a
 * LinearLayout-rooted binding. Callers either inflate the layout through this class or pass an
 * already inflated root to bind; both paths end in the same ordered lookup, which yields a fully
 * populated binding or a NullPointerException naming the first absent view. Fields are set once in
 * the private constructor and never change.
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

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;

/**
 * ViewBinding for layout {@code activity_welcome}.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessibility;

  /**
   * Typed as FAButtonView, so the view with id get_started_button must be that class or a
   * subclass, or the assignment from the generic lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final FAButtonView getStartedButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView accessibility,
      @NonNull FAButtonView getStartedButton, @NonNull TextView privacyPolicy,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.accessibility = accessibility;
    this.getStartedButton = getStartedButton;
    this.privacyPolicy = privacyPolicy;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // Adding here rather than through inflate's third argument means root is always the layout's
    // own root view, never the parent that inflate would then return, so bind receives the right
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checks run accessibility, get_started_button, privacy_policy, subtitle, title; if both
      // subtitle and title are missing, the message names subtitle.
      id = R.id.accessibility;
      TextView accessibility = ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      FAButtonView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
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

      return new ActivityWelcomeBinding((LinearLayout) rootView, accessibility, getStartedButton,
          privacyPolicy, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
