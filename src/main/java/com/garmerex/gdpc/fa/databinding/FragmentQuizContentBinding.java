/*
 * Binds the fragment_quiz_content layout, rooted in a LinearLayout, to four typed fields: close
 * and back image controls, a ProgressBar and a FrameLayout host. Both inflate methods delegate to
 * bind. bind finds close_button, progress_bar, question_fragment and toolbar_back in that order
 * and throws, naming the first one absent.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentQuizContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as FrameLayout, so the view with id question_fragment must be a FrameLayout or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout questionFragment;

  @NonNull
  public final ShapeableImageView toolbarBack;

  private FragmentQuizContentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout questionFragment, @NonNull ShapeableImageView toolbarBack) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.questionFragment = questionFragment;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; if attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // If close_button is missing, none of the other three ids is searched; the block exits at the
    // first null.
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question_fragment;
      FrameLayout questionFragment = ViewBindings.findChildViewById(rootView, id);
      if (questionFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Checked only at run time: a root that is not a LinearLayout throws ClassCastException
      // here, even though all four children were found.
      return new FragmentQuizContentBinding((LinearLayout) rootView, closeButton, progressBar,
          questionFragment, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
