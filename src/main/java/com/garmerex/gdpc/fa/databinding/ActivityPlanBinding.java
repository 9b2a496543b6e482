/*
 * Inflates the activity_plan layout, or wraps one that is already inflated, and exposes eleven of
 * its views as typed fields: section titles and containers, two lists, a content frame, the scroll
 * view and the title view. Both inflate overloads end in bind. bind resolves all eleven in a fixed
 * order and throws on the first one missing, so a binding is never built with some fields null.
 * The root is kept as well, typed as ScrollingPageContainerView, and getRoot returns it.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * ViewBinding for layout {@code activity_plan}. Its root is a ScrollingPageContainerView,
 * which places the layout's children in its own content, where the lookups find them.
 */
public final class ActivityPlanBinding implements ViewBinding {
  /**
   * Kept only so that getRoot can return it; it is the view bind was given, not a child that was
   * looked up.
   */
  @NonNull
  private final ScrollingPageContainerView rootView;

  @NonNull
  public final TextView allTopicsTitle;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final LinearLayout inProgressContainer;

  @NonNull
  public final TextView inProgressTitle;

  @NonNull
  public final RecyclerView recyclerviewInProgress;

  @NonNull
  public final RecyclerView recyclerviewTopics;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressTitleView titleView;

  @NonNull
  public final LinearLayout topicsContainer;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityPlanBinding(@NonNull ScrollingPageContainerView rootView,
      @NonNull TextView allTopicsTitle, @NonNull FrameLayout contentView,
      @NonNull LinearLayout featureContainer, @NonNull TextView featureTitle,
      @NonNull LinearLayout inProgressContainer, @NonNull TextView inProgressTitle,
      @NonNull RecyclerView recyclerviewInProgress, @NonNull RecyclerView recyclerviewTopics,
      @NonNull NestedScrollView scrollView, @NonNull ProgressTitleView titleView,
      @NonNull LinearLayout topicsContainer) {
    this.rootView = rootView;
    this.allTopicsTitle = allTopicsTitle;
    this.contentView = contentView;
    this.featureContainer = featureContainer;
    this.featureTitle = featureTitle;
    this.inProgressContainer = inProgressContainer;
    this.inProgressTitle = inProgressTitle;
    this.recyclerviewInProgress = recyclerviewInProgress;
    this.recyclerviewTopics = recyclerviewTopics;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.topicsContainer = topicsContainer;
  }

  @Override
  @NonNull
  public ScrollingPageContainerView getRoot() {
    // Returned with its subtype, so callers can use ScrollingPageContainerView members without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the returned
    // root to a window or a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_plan, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // All eleven ids must resolve; the block is left by return on success or by break on the first
    // null.
    missingId: {
      id = R.id.all_topics_title;
      TextView allTopicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allTopicsTitle == null) {
        break missingId;
      }

      id = R.id.content_view;
      // Each lookup is followed by a null check before the next, so once one fails, the later ids
      // are never searched.
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.feature_container;
      LinearLayout featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.feature_title;
      TextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.in_progress_container;
      LinearLayout inProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (inProgressContainer == null) {
        break missingId;
      }

      id = R.id.in_progress_title;
      TextView inProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview_in_progress;
      RecyclerView recyclerviewInProgress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewInProgress == null) {
        break missingId;
      }

      id = R.id.recyclerview_topics;
      RecyclerView recyclerviewTopics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTopics == null) {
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

      id = R.id.topics_container;
      LinearLayout topicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicsContainer == null) {
        break missingId;
      }

      // Casts to ScrollingPageContainerView; a layout with another root type throws
      // ClassCastException here, after every child was found.
      return new ActivityPlanBinding((ScrollingPageContainerView) rootView, allTopicsTitle,
          contentView, featureContainer, featureTitle, inProgressContainer, inProgressTitle,
          recyclerviewInProgress, recyclerviewTopics, scrollView, titleView, topicsContainer);
    }
    // id holds the last id tried; for example, it names topics_container when the first ten
    // lookups succeed and the last one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
