/*
 * Inflates the more tab layout, which has a FrameLayout root, and binds nine children: two card
 * containers, two course cards, two recycler lists and three headings. Both inflate overloads feed
 * into bind, which looks up each id in a fixed order and stops at the first absent view, throwing
 * with its resource name. The two cards use the same nested CourseViewBinding type, each bound to
 * a different included view, so they expose the same fields but refer to separate view trees.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class FragmentMoreTabBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind; returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout courseCardContainer;

  @NonNull
  public final CourseViewBinding coursesCard;

  @NonNull
  public final RecyclerView rvHelp;

  @NonNull
  public final RecyclerView rvSupport;

  @NonNull
  public final CourseViewBinding societyCard;

  @NonNull
  public final FrameLayout societyCardContainer;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSectionCourses;

  @NonNull
  public final TextView tvSupportRedCross;

  private FragmentMoreTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout courseCardContainer, @NonNull CourseViewBinding coursesCard,
      @NonNull RecyclerView rvHelp, @NonNull RecyclerView rvSupport,
      @NonNull CourseViewBinding societyCard, @NonNull FrameLayout societyCardContainer,
      @NonNull TextView tvHelp, @NonNull TextView tvSectionCourses,
      @NonNull TextView tvSupportRedCross) {
    this.rootView = rootView;
    this.courseCardContainer = courseCardContainer;
    this.coursesCard = coursesCard;
    this.rvHelp = rvHelp;
    this.rvSupport = rvSupport;
    this.societyCard = societyCard;
    this.societyCardContainer = societyCardContainer;
    this.tvHelp = tvHelp;
    this.tvSectionCourses = tvSectionCourses;
    this.tvSupportRedCross = tvSupportRedCross;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated standalone, without layout params from a
   * container.
   */
  @NonNull
  public static FragmentMoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching, if requested, is a separate addView on a
    // parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_more_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreTabBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Any failed lookup breaks here with id set to that view's id. Ids are checked in declaration
    // order, so if both rv_help and tv_help are missing, only rv_help is reported.
    missingId: {
      id = R.id.course_card_container;
      FrameLayout courseCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseCardContainer == null) {
        break missingId;
      }

      id = R.id.courses_card;
      View coursesCard = ViewBindings.findChildViewById(rootView, id);
      if (coursesCard == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested bind runs before later ids are searched;
      // the society card follows the same order.
      CourseViewBinding binding_coursesCard = CourseViewBinding.bind(coursesCard);

      id = R.id.rv_help;
      RecyclerView rvHelp = ViewBindings.findChildViewById(rootView, id);
      if (rvHelp == null) {
        break missingId;
      }

      id = R.id.rv_support;
      RecyclerView rvSupport = ViewBindings.findChildViewById(rootView, id);
      if (rvSupport == null) {
        break missingId;
      }

      id = R.id.society_card;
      View societyCard = ViewBindings.findChildViewById(rootView, id);
      if (societyCard == null) {
        break missingId;
      }
      CourseViewBinding binding_societyCard = CourseViewBinding.bind(societyCard);

      id = R.id.society_card_container;
      FrameLayout societyCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (societyCardContainer == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_section_courses;
      TextView tvSectionCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCourses == null) {
        break missingId;
      }

      id = R.id.tv_support_red_cross;
      TextView tvSupportRedCross = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportRedCross == null) {
        break missingId;
      }

      // Constructed only when all nine lookups returned views; the root cast throws if the layout
      // root is not a FrameLayout.
      return new FragmentMoreTabBinding((FrameLayout) rootView, courseCardContainer,
          binding_coursesCard, rvHelp, rvSupport, binding_societyCard, societyCardContainer,
          tvHelp, tvSectionCourses, tvSupportRedCross);
    }
    // The message uses the package-qualified name, e.g. com.garmerex.gdpc.fa:id/tv_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
