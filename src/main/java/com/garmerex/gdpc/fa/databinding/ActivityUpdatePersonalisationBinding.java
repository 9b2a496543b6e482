/*
 * Wraps an inflated activity_update_personalisation view tree so callers reach its button,
 * container, fragment host and toolbar image through typed final fields instead of repeated
 * lookups. Both inflate overloads funnel into bind, which looks up each required child in a fixed
 * order and either builds the binding or throws, so no instance holds a null view. The root
 * appears twice: privately behind getRoot and publicly as coordinatorLayout, both the same
 * CoordinatorLayout object.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding for layout {@code activity_update_personalisation}; the root itself is the
 * coordinatorLayout field.
 */
public final class ActivityUpdatePersonalisationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FAButtonView continueButton;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ShapeableImageView toolbarAction;

  private ActivityUpdatePersonalisationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FAButtonView continueButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout detailContainer, @NonNull FrameLayout fragment,
      @NonNull ShapeableImageView toolbarAction) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
    this.detailContainer = detailContainer;
    this.fragment = fragment;
    this.toolbarAction = toolbarAction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePersonalisationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePersonalisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout params
    // without adding the view; adding it happens below, only when asked. With attachToParent true
    // and a null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_update_personalisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePersonalisationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.continue_button;
      FAButtonView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // This cast comes after the continue_button lookup, so a root that is not a
      // CoordinatorLayout throws ClassCastException only once that button is found; if the button
      // is missing, the NullPointerException below comes first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      ShapeableImageView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      return new ActivityUpdatePersonalisationBinding((CoordinatorLayout) rootView, continueButton,
          coordinatorLayout, detailContainer, fragment, toolbarAction);
    }
    // id still holds the last id assigned before the break, e.g. detail_container when
    // continue_button was found but detail_container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
