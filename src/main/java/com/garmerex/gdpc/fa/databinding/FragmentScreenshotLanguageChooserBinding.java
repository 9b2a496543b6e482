/*
 * Binds the views of the screenshot language chooser layout to typed fields so callers can skip
 * repeated ID lookups. A caller inflates the layout through one of the two inflate methods, which
 * both end in bind, or passes an already inflated root to bind directly. bind resolves six
 * children by ID and builds the object only when all six are found. The fields never change after
 * construction, so one instance stays tied to the view tree it was bound from.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentScreenshotLanguageChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctfAll;

  @NonNull
  public final ShapeableImageView ctfClose;

  @NonNull
  public final Button ctfContinue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the six
   * references is null.
   */
  private FragmentScreenshotLanguageChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ctfAll, @NonNull ShapeableImageView ctfClose, @NonNull Button ctfContinue,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rv, @NonNull TextView title) {
    this.rootView = rootView;
    this.ctfAll = ctfAll;
    this.ctfClose = ctfClose;
    this.ctfContinue = ctfContinue;
    this.progressBar = progressBar;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenshotLanguageChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached and the root's XML layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenshotLanguageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater uses parent only to build
    // layout parameters and returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_screenshot_language_chooser, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenshotLanguageChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first ID that failed,
    // and the IDs after it are never looked up.
    missingId: {
      id = R.id.ctf_all;
      Button ctfAll = ViewBindings.findChildViewById(rootView, id);
      if (ctfAll == null) {
        break missingId;
      }

      id = R.id.ctf_close;
      ShapeableImageView ctfClose = ViewBindings.findChildViewById(rootView, id);
      if (ctfClose == null) {
        break missingId;
      }

      id = R.id.ctf_continue;
      Button ctfContinue = ViewBindings.findChildViewById(rootView, id);
      if (ctfContinue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type
      // passed to bind throws ClassCastException here.
      return new FragmentScreenshotLanguageChooserBinding((ConstraintLayout) rootView, ctfAll,
          ctfClose, ctfContinue, progressBar, rv, title);
    }
    // For example, if ctf_all and ctf_close are found but ctf_continue is not, id is
    // R.id.ctf_continue, and getResourceName returns a package:type/entry name ending in
    // id/ctf_continue, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
