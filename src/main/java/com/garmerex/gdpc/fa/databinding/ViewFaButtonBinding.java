/*
 * Binds the button layout to typed fields under a FrameLayout root: the button itself, a loading
 * container and its progress bar. inflate builds the layout's view tree and passes its root to
 * bind. bind looks each view up by id, stops at the first one not found and throws a
 * NullPointerException naming it by resource name. The holder's fields are fixed after
 * construction, so a new layout needs a new binding.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

/**
 * ViewBinding for layout {@code view_fa_button}, the content of FAButtonView.
 */
public final class ViewFaButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ViewFaButtonBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button,
      @NonNull FrameLayout loadingContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.view_fa_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      // AppCompatButton is the declared type, so the view with this id must be one, or the
      // assignment throws ClassCastException.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast needs the view passed to bind to be a FrameLayout.
      return new ViewFaButtonBinding((FrameLayout) rootView, button, loadingContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
