/*
 * Binds the course_view card: an icon, an assessment button and two text views under a CardView
 * root. Whether the card is inflated here or reached as an included root, bind performs the same
 * ordered child lookups and returns a binding whose fields are all non-null, or throws with the
 * resource name of the first view it could not find.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;

/**
 * ViewBinding for layout {@code course_view}, a card that other layouts include; bind()
 * receives the included root, whose id is the include's.
 */
public final class CourseViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final FAButtonView startAssessment;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CourseViewBinding(@NonNull CardView rootView, @NonNull ImageView cardIcon,
      @NonNull FAButtonView startAssessment, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.startAssessment = startAssessment;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root passed to bind is the CardView itself, since inflate is called with attachToParent
    // false and the view is only added to parent afterwards.
    View root = inflater.inflate(R.layout.course_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so only the card's inner
      // ids are looked up here; card_icon must be an ImageView or a subclass.
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.start_assessment;
      FAButtonView startAssessment = ViewBindings.findChildViewById(rootView, id);
      if (startAssessment == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CourseViewBinding((CardView) rootView, cardIcon, startAssessment, subtitle, title);
    }
    // Example: a card lacking start_assessment breaks out after card_icon succeeds, so the message
    // names start_assessment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
