/*
 * Binds the views of the fragment_profile_tab layout to typed final fields, so callers reach each
 * one without repeating lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * resolves sixteen required ids under the root in a fixed order and wraps one of them in a nested
 * GetStartedCardBinding. It builds the instance only if every lookup succeeds; otherwise it
 * throws, naming the first id that was absent.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.PlanProgressView;
import com.garmerex.gdpc.fa.lib.views.ProgressTitleView;
import com.garmerex.gdpc.fa.lib.views.ScrollingPageContainerView;

public final class FragmentProfileTabBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts the given root
   * to FrameLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgesHeader;

  @NonNull
  public final ScrollingPageContainerView container;

  @NonNull
  public final TextView emptyBadge;

  @NonNull
  public final TextView emptyTrophy;

  /**
   * Holds a nested binding rather than a view: the get_started_card view is wrapped by
   * GetStartedCardBinding.bind, and its own children are reached through this object.
   */
  @NonNull
  public final GetStartedCardBinding getStartedCard;

  @NonNull
  public final LinearLayout getStartedContainer;

  @NonNull
  public final TextView getStartedPlanTitle;

  @NonNull
  public final PlanProgressView planProgressView;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final LinearLayout progressPlanContainer;

  @NonNull
  public final RecyclerView rvBadge;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressTitleView titleView;

  @NonNull
  public final TextView trophiesHeader;

  @NonNull
  public final CardView trophyContainer;

  @NonNull
  public final TextView trophyTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument; each field
   * is assigned once here and never changes.
   */
  private FragmentProfileTabBinding(@NonNull FrameLayout rootView, @NonNull TextView badgesHeader,
      @NonNull ScrollingPageContainerView container, @NonNull TextView emptyBadge,
      @NonNull TextView emptyTrophy, @NonNull GetStartedCardBinding getStartedCard,
      @NonNull LinearLayout getStartedContainer, @NonNull TextView getStartedPlanTitle,
      @NonNull PlanProgressView planProgressView, @NonNull TextView planTitle,
      @NonNull LinearLayout progressPlanContainer, @NonNull RecyclerView rvBadge,
      @NonNull NestedScrollView scrollView, @NonNull ProgressTitleView titleView,
      @NonNull TextView trophiesHeader, @NonNull CardView trophyContainer,
      @NonNull TextView trophyTitle) {
    this.rootView = rootView;
    this.badgesHeader = badgesHeader;
    this.container = container;
    this.emptyBadge = emptyBadge;
    this.emptyTrophy = emptyTrophy;
    this.getStartedCard = getStartedCard;
    this.getStartedContainer = getStartedContainer;
    this.getStartedPlanTitle = getStartedPlanTitle;
    this.planProgressView = planProgressView;
    this.planTitle = planTitle;
    this.progressPlanContainer = progressPlanContainer;
    this.rvBadge = rvBadge;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.trophiesHeader = trophiesHeader;
    this.trophyContainer = trophyContainer;
    this.trophyTitle = trophyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container; the caller must add it somewhere.
   */
  @NonNull
  public static FragmentProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards when
   * attachToParent is true. parent is still handed to the inflater so the root's layout params
   * suit that container. Attaching needs a non-null parent.
   */
  @NonNull
  public static FragmentProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root that contains every id listed below. Lookups run in the listed
   * order, and the first null stops the search.
   */
  @NonNull
  public static FragmentProfileTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break from this labelled block skips the constructor call and falls through to the throw
    // below; reaching the return means all sixteen lookups succeeded.
    missingId: {
      id = R.id.badges_header;
      TextView badgesHeader = ViewBindings.findChildViewById(rootView, id);
      if (badgesHeader == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollingPageContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_badge;
      TextView emptyBadge = ViewBindings.findChildViewById(rootView, id);
      if (emptyBadge == null) {
        break missingId;
      }

      id = R.id.empty_trophy;
      TextView emptyTrophy = ViewBindings.findChildViewById(rootView, id);
      if (emptyTrophy == null) {
        break missingId;
      }

      id = R.id.get_started_card;
      View getStartedCard = ViewBindings.findChildViewById(rootView, id);
      if (getStartedCard == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before the remaining ids
      // are checked, so anything this call throws surfaces ahead of a later missing id.
      GetStartedCardBinding binding_getStartedCard = GetStartedCardBinding.bind(getStartedCard);

      id = R.id.get_started_container;
      LinearLayout getStartedContainer = ViewBindings.findChildViewById(rootView, id);
      if (getStartedContainer == null) {
        break missingId;
      }

      id = R.id.get_started_plan_title;
      TextView getStartedPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (getStartedPlanTitle == null) {
        break missingId;
      }

      id = R.id.plan_progress_view;
      PlanProgressView planProgressView = ViewBindings.findChildViewById(rootView, id);
      if (planProgressView == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.progress_plan_container;
      LinearLayout progressPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressPlanContainer == null) {
        break missingId;
      }

      id = R.id.rv_badge;
      RecyclerView rvBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvBadge == null) {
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

      id = R.id.trophies_header;
      TextView trophiesHeader = ViewBindings.findChildViewById(rootView, id);
      if (trophiesHeader == null) {
        break missingId;
      }

      id = R.id.trophy_container;
      CardView trophyContainer = ViewBindings.findChildViewById(rootView, id);
      if (trophyContainer == null) {
        break missingId;
      }

      id = R.id.trophy_title;
      TextView trophyTitle = ViewBindings.findChildViewById(rootView, id);
      if (trophyTitle == null) {
        break missingId;
      }

      return new FragmentProfileTabBinding((FrameLayout) rootView, badgesHeader, container,
          emptyBadge, emptyTrophy, binding_getStartedCard, getStartedContainer, getStartedPlanTitle,
          planProgressView, planTitle, progressPlanContainer, rvBadge, scrollView, titleView,
          trophiesHeader, trophyContainer, trophyTitle);
    }
    // getResourceName gives the qualified name, so a missing plan_title is reported as Missing
    // required view with ID: followed by a name of the form package:id/plan_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
