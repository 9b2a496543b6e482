/*
 * Binds the fragment_questions_container layout to typed fields: two ShapeableImageView controls
 * and a FrameLayout container. Callers inflate through either inflate method or pass an inflated
 * root to bind. bind requires the root to be a LinearLayoutCompat and all three ids to be present,
 * checked in the order close_button, question_container, toolbar_back. Otherwise it throws, naming
 * the first missing id.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentQuestionsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final FrameLayout questionContainer;

  @NonNull
  public final ShapeableImageView toolbarBack;

  /**
   * Private constructor; bind is its only caller, and only after every lookup has succeeded.
   */
  private FragmentQuestionsContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView closeButton, @NonNull FrameLayout questionContainer,
      @NonNull ShapeableImageView toolbarBack) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.questionContainer = questionContainer;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root stays detached and gets
   * no container layout params.
   */
  @NonNull
  public static FragmentQuestionsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater; when attachToParent is true, parent
    // has to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_questions_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Any break jumps past the return to the throw, so the constructor is reached only once all
    // three views exist.
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.question_container;
      FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The cast is checked only at run time, so a root of another type throws ClassCastException
      // here even after all lookups have passed.
      return new FragmentQuestionsContainerBinding((LinearLayoutCompat) rootView, closeButton,
          questionContainer, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
