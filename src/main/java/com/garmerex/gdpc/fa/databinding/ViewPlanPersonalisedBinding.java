/*
 * Binds the personalised plan layout, a LinearLayout root with a RadioGroup, a title and a
 * subtitle, to typed fields. The one-argument inflate calls the three-argument one with no parent,
 * which inflates the layout and passes it to bind. bind finds the three children in turn and
 * builds the binding only when all are present.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class ViewPlanPersonalisedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewPlanPersonalisedBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanPersonalisedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanPersonalisedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater gives the root no layout params, so the host must supply
    // them when adding it. With a parent, the params come from it even though the root is not
    // attached here.
    View root = inflater.inflate(R.layout.view_plan_personalised, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanPersonalisedBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The RadioGroup is looked up first, so a layout missing it reports radio_group even if
      // title and subtitle are also missing.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
      if (radioGroup == null) {
        id = R.id.radio_group;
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

      return new ViewPlanPersonalisedBinding((LinearLayout) rootView, radioGroup, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
