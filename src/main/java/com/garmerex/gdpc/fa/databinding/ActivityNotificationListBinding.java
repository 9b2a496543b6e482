/*
 * Inflates the activity_notification_list layout, or wraps one that is already inflated, and
 * exposes its back button, empty-state container, loading indicator, list and toolbar title as
 * typed fields. The empty_state view is an included layout, so bind wraps it in its own
 * ViewNotificationEmptyBinding instead of exposing the raw view. bind checks the children in a
 * fixed order and stops at the first missing one by throwing, so a binding object exists only when
 * every field was found.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding for layout {@code activity_notification_list}.
 */
public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView backButton;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final ViewNotificationEmptyBinding emptyState;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView backButton, @NonNull LinearLayout containerEmpty,
      @NonNull ViewNotificationEmptyBinding emptyState, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerview, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.containerEmpty = containerEmpty;
    this.emptyState = emptyState;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens below, and only when it is
    // asked for.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.backButton;
      ShapeableImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container_empty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Looked up as a plain View and then handed to the nested binding, which resolves the
      // included layout's own children.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if a later child is missing, this nested binding is
      // built and then dropped when the throw happens.
      ViewNotificationEmptyBinding binding_emptyState = ViewNotificationEmptyBinding.bind(emptyState);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityNotificationListBinding((LinearLayout) rootView, backButton,
          containerEmpty, binding_emptyState, loading, recyclerview, toolbarTitle);
    }
    // Names the id of the lookup that failed; for example, it names toolbar_title if every earlier
    // view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
