/*
 * Holds typed references into fragment_travelling_abroad: the root LinearLayout, plain views such
 * as a ProgressBar and a RecyclerView, and two nested IncludeEmergencyViewBinding objects for the
 * same included layout used twice. inflate produces the view tree from the resource and passes it
 * to bind, which checks the nine IDs in turn and throws on the first one missing. A returned
 * binding therefore has every field set. The nested bindings expose their children only through
 * their own fields.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentTravellingAbroadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final TextView commonlyUsedPhrasesTitle;

  /**
   * This field and nonEmergencyContactCard have the same binding type; they differ only by the
   * include IDs emergency_contact_card and non_emergency_contact_card, each wrapping its own copy
   * of the included views.
   */
  @NonNull
  public final IncludeEmergencyViewBinding emergencyContactCard;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final IncludeEmergencyViewBinding nonEmergencyContactCard;

  @NonNull
  public final RecyclerView phrases;

  @NonNull
  public final TextView taSubtitle;

  @NonNull
  public final TextView taTitle;

  @NonNull
  public final ShapeableImageView toolbarBack;

  private FragmentTravellingAbroadBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull TextView commonlyUsedPhrasesTitle,
      @NonNull IncludeEmergencyViewBinding emergencyContactCard, @NonNull ProgressBar loading,
      @NonNull IncludeEmergencyViewBinding nonEmergencyContactCard, @NonNull RecyclerView phrases,
      @NonNull TextView taSubtitle, @NonNull TextView taTitle,
      @NonNull ShapeableImageView toolbarBack) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commonlyUsedPhrasesTitle = commonlyUsedPhrasesTitle;
    this.emergencyContactCard = emergencyContactCard;
    this.loading = loading;
    this.nonEmergencyContactCard = nonEmergencyContactCard;
    this.phrases = phrases;
    this.taSubtitle = taSubtitle;
    this.taTitle = taTitle;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravellingAbroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravellingAbroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root rather than
    // the parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_travelling_abroad, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravellingAbroadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the latest ID tried, and each break leaves this block with it unchanged, so the
    // exception below names exactly the view that was null.
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commonly_used_phrases_title;
      TextView commonlyUsedPhrasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonlyUsedPhrasesTitle == null) {
        break missingId;
      }

      id = R.id.emergency_contact_card;
      // Looked up as a plain View because only the include's outer view is needed here;
      // IncludeEmergencyViewBinding.bind then resolves what is inside it.
      View emergencyContactCard = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactCard == null) {
        break missingId;
      }
      IncludeEmergencyViewBinding binding_emergencyContactCard = IncludeEmergencyViewBinding.bind(emergencyContactCard);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.non_emergency_contact_card;
      // The same nested bind is applied a second time, so the two cards get separate binding
      // objects over separate view subtrees.
      View nonEmergencyContactCard = ViewBindings.findChildViewById(rootView, id);
      if (nonEmergencyContactCard == null) {
        break missingId;
      }
      IncludeEmergencyViewBinding binding_nonEmergencyContactCard = IncludeEmergencyViewBinding.bind(nonEmergencyContactCard);

      id = R.id.phrases;
      RecyclerView phrases = ViewBindings.findChildViewById(rootView, id);
      if (phrases == null) {
        break missingId;
      }

      id = R.id.ta_subtitle;
      TextView taSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (taSubtitle == null) {
        break missingId;
      }

      id = R.id.ta_title;
      TextView taTitle = ViewBindings.findChildViewById(rootView, id);
      if (taTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point; the cast to LinearLayout is the one
      // remaining way for bind to fail.
      return new FragmentTravellingAbroadBinding((LinearLayout) rootView, closeButton,
          commonlyUsedPhrasesTitle, binding_emergencyContactCard, loading,
          binding_nonEmergencyContactCard, phrases, taSubtitle, taTitle, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
