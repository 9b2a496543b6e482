/*
 * Binds the plan progress layout: a LinearLayout root with an icon, a title, a subtitle, a
 * ProgressBar and two LinkListItemView children, editPlan and viewPlan. inflate creates the tree
 * and passes its root to bind. bind resolves all six children by id, stopping at the first that is
 * absent and raising a NullPointerException that carries its resource name. After construction the
 * binding only hands out the stored references and does no work of its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.LinkListItemView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewPlanProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkListItemView editPlan;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ProgressBar planProgressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinkListItemView viewPlan;

  private ViewPlanProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinkListItemView editPlan, @NonNull ShapeableImageView icon,
      @NonNull ProgressBar planProgressBar, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull LinkListItemView viewPlan) {
    this.rootView = rootView;
    this.editPlan = editPlan;
    this.icon = icon;
    this.planProgressBar = planProgressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.viewPlan = viewPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by addView instead. So the
    // root handed to bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.view_plan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanProgressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The lookup only checks that a view with the id exists, and the typed local then needs it
      // to be a LinkListItemView. A view of another type with that id fails with
      // ClassCastException rather than the missing-view error.
      LinkListItemView editPlan = ViewBindings.findChildViewById(rootView, R.id.edit_plan);
      if (editPlan == null) {
        id = R.id.edit_plan;
        break missingId;
      }

      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      ProgressBar planProgressBar = ViewBindings.findChildViewById(rootView, R.id.plan_progress_bar);
      if (planProgressBar == null) {
        id = R.id.plan_progress_bar;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      LinkListItemView viewPlan = ViewBindings.findChildViewById(rootView, R.id.view_plan);
      if (viewPlan == null) {
        id = R.id.view_plan;
        break missingId;
      }

      return new ViewPlanProgressBinding((LinearLayout) rootView, editPlan, icon, planProgressBar,
          subtitle, title, viewPlan);
    }
    // getResourceName turns the int id into a readable name, such as one ending in
    // id/plan_progress_bar, so the error shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
