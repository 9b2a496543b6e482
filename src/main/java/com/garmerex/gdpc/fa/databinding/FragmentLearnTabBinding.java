/*
 * Inflates the learn tab layout, or takes an already inflated root, and resolves its twelve child
 * views into final fields so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which searches beneath the root for each id in a fixed order. It either builds the
 * binding or throws, naming the first id it did not find. The featured quiz, the featured story
 * and the get-started card are wrapped in their own nested bindings rather than held as plain
 * views.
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
import com.garmerex.gdpc.fa.lib.views.BannerInfoView;
import com.garmerex.gdpc.fa.lib.views.PlanProgressView;

public final class FragmentLearnTabBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot, typed as LinearLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerInfoView banner;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final TextView featureTitle;

  /**
   * Nested binding for the included quiz card; the card's own views are reached through this
   * object, and its root is the view found under featured_quiz.
   */
  @NonNull
  public final QuizCardViewBinding featuredQuiz;

  @NonNull
  public final StoryListItemViewBinding featuredStory;

  @NonNull
  public final GetStartedCardBinding getStartedCard;

  @NonNull
  public final LinearLayout getStartedContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView modulesTitle;

  @NonNull
  public final PlanProgressView planProgressView;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentLearnTabBinding(@NonNull LinearLayout rootView, @NonNull BannerInfoView banner,
      @NonNull LinearLayout featureContainer, @NonNull TextView featureTitle,
      @NonNull QuizCardViewBinding featuredQuiz, @NonNull StoryListItemViewBinding featuredStory,
      @NonNull GetStartedCardBinding getStartedCard, @NonNull LinearLayout getStartedContainer,
      @NonNull ProgressBar loading, @NonNull TextView modulesTitle,
      @NonNull PlanProgressView planProgressView, @NonNull TextView planTitle,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.banner = banner;
    this.featureContainer = featureContainer;
    this.featureTitle = featureTitle;
    this.featuredQuiz = featuredQuiz;
    this.featuredStory = featuredStory;
    this.getStartedCard = getStartedCard;
    this.getStartedContainer = getStartedContainer;
    this.loading = loading;
    this.modulesTitle = modulesTitle;
    this.planProgressView = planProgressView;
    this.planTitle = planTitle;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static FragmentLearnTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build matching layout
    // params without attaching. Attaching is a separate step below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_learn_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnTabBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id holding the view
    // that was missing. For example, if only loading is absent, every earlier lookup succeeds and
    // id equals R.id.loading when control reaches the error below.
    missingId: {
      id = R.id.banner;
      BannerInfoView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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

      id = R.id.featured_quiz;
      // Found as a plain View and then wrapped in QuizCardViewBinding; the story and get-started
      // card follow the same pattern.
      View featuredQuiz = ViewBindings.findChildViewById(rootView, id);
      if (featuredQuiz == null) {
        break missingId;
      }
      QuizCardViewBinding binding_featuredQuiz = QuizCardViewBinding.bind(featuredQuiz);

      id = R.id.featured_story;
      View featuredStory = ViewBindings.findChildViewById(rootView, id);
      if (featuredStory == null) {
        break missingId;
      }
      StoryListItemViewBinding binding_featuredStory = StoryListItemViewBinding.bind(featuredStory);

      id = R.id.get_started_card;
      View getStartedCard = ViewBindings.findChildViewById(rootView, id);
      if (getStartedCard == null) {
        break missingId;
      }
      GetStartedCardBinding binding_getStartedCard = GetStartedCardBinding.bind(getStartedCard);

      id = R.id.get_started_container;
      LinearLayout getStartedContainer = ViewBindings.findChildViewById(rootView, id);
      if (getStartedContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.modules_title;
      TextView modulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulesTitle == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentLearnTabBinding((LinearLayout) rootView, banner, featureContainer,
          featureTitle, binding_featuredQuiz, binding_featuredStory, binding_getStartedCard,
          getStartedContainer, loading, modulesTitle, planProgressView, planTitle, recyclerview);
    }
    // getResourceName yields the package-qualified name, so a missing banner gives a message like
    // Missing required view with ID: com.garmerex.gdpc.fa:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
