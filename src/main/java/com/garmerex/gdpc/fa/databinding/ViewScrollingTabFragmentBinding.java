/*
 * Holds typed references to the views of the view_scrolling_tab_fragment layout: a
 * ConstraintLayout root holding two image buttons, a toolbar and a title text. Callers either
 * inflate the layout, which passes the new root on to bind, or call bind on a root they already
 * have. bind looks up each child by id and builds one instance whose fields never change
 * afterwards. If a required child is absent, no instance is built and an exception names the
 * missing id.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class ViewScrollingTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton balancerView;

  @NonNull
  public final ImageButton toolbarAction;

  @NonNull
  public final Toolbar toolbarSmall;

  @NonNull
  public final TextView toolbarTitle;

  private ViewScrollingTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton balancerView, @NonNull ImageButton toolbarAction,
      @NonNull Toolbar toolbarSmall, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.balancerView = balancerView;
    this.toolbarAction = toolbarAction;
    this.toolbarSmall = toolbarSmall;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollingTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrollingTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the view returned here is the layout's own root and not
    // the parent, while parent still supplies layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_scrolling_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollingTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found. The checks run in a fixed order, so if both toolbar_action and toolbar_title
    // are missing, only toolbar_action is reported.
    missingId: {
      id = R.id.balancer_view;
      ImageButton balancerView = ViewBindings.findChildViewById(rootView, id);
      if (balancerView == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      ImageButton toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar_small;
      Toolbar toolbarSmall = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSmall == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new ViewScrollingTabFragmentBinding((ConstraintLayout) rootView, balancerView,
          toolbarAction, toolbarSmall, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
