/*
 * Inflates the activity_module layout, or wraps one that is already inflated, and holds typed
 * references to its loading indicator, list, scroll view and title view. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order. It either returns a
 * complete binding or throws, and the constructor is private, so callers never hold a binding with
 * a null field.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.ProgressTitleView;
import com.garmerex.gdpc.fa.lib.views.ScrollingPageContainerView;

/**
 * ViewBinding for layout {@code activity_module}. Its root is a ScrollingPageContainerView,
 * which places the layout's children in its own content, where the lookups find them.
 */
public final class ActivityModuleBinding implements ViewBinding {
  @NonNull
  private final ScrollingPageContainerView rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressTitleView titleView;

  private ActivityModuleBinding(@NonNull ScrollingPageContainerView rootView,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView scrollView, @NonNull ProgressTitleView titleView) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollingPageContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so that its layout parameters apply; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_module, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleView;
      ProgressTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollingPageContainerView; any other root type
      // throws ClassCastException here.
      return new ActivityModuleBinding((ScrollingPageContainerView) rootView, loading, recyclerview,
          scrollView, titleView);
    }
    // Turns the last id tried into its full resource name, for example
    // "com.garmerex.gdpc.fa:id/loading" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
