/*
 * Inflates the activity_topic layout, or wraps one that is already inflated, and exposes its
 * labels, overview texts, stories list, scroll view and title view as typed fields. It also holds
 * two included cards, each wrapped in its own binding. Both inflate overloads end in bind, which
 * resolves eleven children in a fixed order and throws on the first one missing, so a returned
 * binding has every field set. For the course and quiz cards, bind finds the included root by id
 * and passes it to the nested binding's bind.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * ViewBinding for layout {@code activity_topic}. Its root is a ScrollingPageContainerView,
 * which places the layout's children in its own content, where the lookups find them.
 */
public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  private final ScrollingPageContainerView rootView;

  @NonNull
  public final TextView courseTitle;

  /**
   * A nested binding rather than a view; the card's root view is reached through its getRoot.
   */
  @NonNull
  public final CourseViewBinding coursesCard;

  @NonNull
  public final TextView overviewBody;

  @NonNull
  public final TextView overviewLabel;

  @NonNull
  public final TextView overviewTitle;

  @NonNull
  public final QuizCardViewBinding quizCard;

  @NonNull
  public final TextView quizLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView stories;

  @NonNull
  public final TextView storiesLabel;

  @NonNull
  public final ProgressTitleView titleView;

  private ActivityTopicBinding(@NonNull ScrollingPageContainerView rootView,
      @NonNull TextView courseTitle, @NonNull CourseViewBinding coursesCard,
      @NonNull TextView overviewBody, @NonNull TextView overviewLabel,
      @NonNull TextView overviewTitle, @NonNull QuizCardViewBinding quizCard,
      @NonNull TextView quizLabel, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView stories, @NonNull TextView storiesLabel,
      @NonNull ProgressTitleView titleView) {
    this.rootView = rootView;
    this.courseTitle = courseTitle;
    this.coursesCard = coursesCard;
    this.overviewBody = overviewBody;
    this.overviewLabel = overviewLabel;
    this.overviewTitle = overviewTitle;
    this.quizCard = quizCard;
    this.quizLabel = quizLabel;
    this.scrollView = scrollView;
    this.stories = stories;
    this.storiesLabel = storiesLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollingPageContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is the layout root and bind
    // can cast it.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    // With attachToParent true, the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.course_title;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.courses_card;
      // Kept as a plain View here; it is wrapped in its typed binding on the next step, once it is
      // known to exist.
      View coursesCard = ViewBindings.findChildViewById(rootView, id);
      if (coursesCard == null) {
        break missingId;
      }
      // Built before the later lookups run, so a view missing further down still drops this nested
      // binding when the throw happens.
      CourseViewBinding binding_coursesCard = CourseViewBinding.bind(coursesCard);

      id = R.id.overview_body;
      TextView overviewBody = ViewBindings.findChildViewById(rootView, id);
      if (overviewBody == null) {
        break missingId;
      }

      id = R.id.overview_label;
      TextView overviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (overviewLabel == null) {
        break missingId;
      }

      id = R.id.overview_title;
      TextView overviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewTitle == null) {
        break missingId;
      }

      id = R.id.quiz_card;
      View quizCard = ViewBindings.findChildViewById(rootView, id);
      if (quizCard == null) {
        break missingId;
      }
      // Same two-step handling as the courses card: find the included root, then wrap it.
      QuizCardViewBinding binding_quizCard = QuizCardViewBinding.bind(quizCard);

      id = R.id.quiz_label;
      TextView quizLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stories;
      RecyclerView stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.stories_label;
      TextView storiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (storiesLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      ProgressTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a ScrollingPageContainerView throws ClassCastException here, after all
      // eleven lookups have passed.
      return new ActivityTopicBinding((ScrollingPageContainerView) rootView, courseTitle,
          binding_coursesCard, overviewBody, overviewLabel, overviewTitle, binding_quizCard,
          quizLabel, scrollView, stories, storiesLabel, titleView);
    }
    // For example, if every view but stories_label is found, the message names the stories_label
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
