/*
 * Binds the fragment_quiz_card layout, rooted in a LinearLayout, to seven typed fields: an image,
 * title and subtitle texts, a FrameLayout container, two result texts and an FAButtonView. Both
 * inflate overloads call bind after inflating. bind resolves the seven ids in declaration order
 * and constructs the binding only when all are found. A missing id ends the search at once and is
 * reported by resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentQuizCardBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the given root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView questionSubtitle;

  @NonNull
  public final TextView questionTitle;

  /**
   * Declared as a FrameLayout, so the view with id questions_container must be a FrameLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout questionsContainer;

  @NonNull
  public final TextView resultDesc;

  @NonNull
  public final TextView resultLabel;

  /**
   * The lookup result is assigned to an FAButtonView, so the layout must use that class or a
   * subclass for submit_button.
   */
  @NonNull
  public final FAButtonView submitButton;

  private FragmentQuizCardBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image,
      @NonNull TextView questionSubtitle, @NonNull TextView questionTitle,
      @NonNull FrameLayout questionsContainer, @NonNull TextView resultDesc,
      @NonNull TextView resultLabel, @NonNull FAButtonView submitButton) {
    this.rootView = rootView;
    this.image = image;
    this.questionSubtitle = questionSubtitle;
    this.questionTitle = questionTitle;
    this.questionsContainer = questionsContainer;
    this.resultDesc = resultDesc;
    this.resultLabel = resultLabel;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout's own root,
    // which bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_quiz_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Order matters for error reporting: if both image and submit_button are absent, the message
    // names image, because it is checked first.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.question_subtitle;
      TextView questionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (questionSubtitle == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.questions_container;
      FrameLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.result_desc;
      TextView resultDesc = ViewBindings.findChildViewById(rootView, id);
      if (resultDesc == null) {
        break missingId;
      }

      id = R.id.result_label;
      TextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.submit_button;
      FAButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentQuizCardBinding((LinearLayout) rootView, image, questionSubtitle,
          questionTitle, questionsContainer, resultDesc, resultLabel, submitButton);
    }
    // Runs only after a break. The resource lookup turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
