/*
 * Wraps the activity_main layout, whose root is a ScrollingTabFragmentView. The layout holds
 * bottom tab navigation, a fragment container, a toolbar with a title, logo and notification
 * button, a search field with its layout, and a NestedScrollView. inflate creates the tree and
 * calls bind, the only caller of the private constructor. bind either returns a binding in which
 * every field is non-null or throws a NullPointerException naming the first required id it could
 * not find. The root appears twice, as getRoot and as scrollingContainer, and both refer to the
 * same object.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.ScrollingTabFragmentView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant return type lets callers use the
   * ScrollingTabFragmentView directly without a cast.
   */
  private final ScrollingTabFragmentView rootView;

  public final BottomNavigationView bottomTabNavigation;

  public final FragmentContainerView navHostFragmentActivityMain;

  public final ImageButton notificationButton;

  public final ImageView nsLogo;

  public final NestedScrollView scrollView;

  /**
   * Same object as rootView: bind takes it from the root view rather than from a child lookup.
   */
  public final ScrollingTabFragmentView scrollingContainer;

  public final TextInputLayout searchLayout;

  public final TextInputEditText searchView;

  public final TextView title;

  public final Toolbar toolbar;

  private ActivityMainBinding(ScrollingTabFragmentView rootView,
      BottomNavigationView bottomTabNavigation,
      FragmentContainerView navHostFragmentActivityMain,
      ImageButton notificationButton, ImageView nsLogo,
      NestedScrollView scrollView, ScrollingTabFragmentView scrollingContainer,
      TextInputLayout searchLayout, TextInputEditText searchView,
      TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomTabNavigation = bottomTabNavigation;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.notificationButton = notificationButton;
    this.nsLogo = nsLogo;
    this.scrollView = scrollView;
    this.scrollingContainer = scrollingContainer;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public ScrollingTabFragmentView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. Without a parent the root receives no container layout params.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params. The real attach happens through
    // addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // id is updated before every lookup, so when a break leaves the labeled block it still names
    // the view that failed. For example, if all views up to ns_logo are present but scrollView is
    // missing, the message names scrollView and the search, title and toolbar lookups never run.
    int id;
    missingId: {
      id = R.id.bottomTabNavigation;
      BottomNavigationView bottomTabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabNavigation == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_main;
      FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.notification_button;
      ImageButton notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.ns_logo;
      ImageView nsLogo = ViewBindings.findChildViewById(rootView, id);
      if (nsLogo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup and no null check happen here, because the container is the root view itself.
      // The cast fails with ClassCastException before any later lookup if the root is some other
      // type.
      ScrollingTabFragmentView scrollingContainer = (ScrollingTabFragmentView) rootView;

      // The lookups resume after the root-based step, so the search layout, search field, title
      // and toolbar are still each required.
      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextInputEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // By this point the root has already been cast successfully for scrollingContainer, so this
      // second cast of the same object cannot fail.
      return new ActivityMainBinding((ScrollingTabFragmentView) rootView, bottomTabNavigation,
          navHostFragmentActivityMain, notificationButton, nsLogo, scrollView, scrollingContainer,
          searchLayout, searchView, title, toolbar);
    }
    // Reached only through a break. The resource name of the failing id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
