/*
 * Binds the four views of the settings bottom sheet layout, rooted in a LinearLayout, to typed
 * fields. They are a close button, a back button, a continue button and a FrameLayout held in the
 * field named fragment. The inflate methods lead into bind, which checks each child by ID before
 * it builds the binding, so a layout without any of the four is rejected with a
 * NullPointerException.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final FAButtonView continueButton;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ShapeableImageView toolbarBack;

  /**
   * Private so that instances exist only after bind has resolved all four views.
   */
  private FragmentSettingsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull FAButtonView continueButton,
      @NonNull FrameLayout fragment, @NonNull ShapeableImageView toolbarBack) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.fragment = fragment;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the layout root is returned and bound even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_bottom_sheet, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when asking for attachment, because addView is
      // called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is close_button, continue_button, fragment, toolbar_back; a break leaves id at the
    // first ID that was not found.
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      FAButtonView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other type passed to bind fails at this cast with
      // ClassCastException.
      return new FragmentSettingsBottomSheetBinding((LinearLayout) rootView, closeButton,
          continueButton, fragment, toolbarBack);
    }
    // For example, if toolbar_back is the only missing view, the first three lookups pass and the
    // message ends with the package:type/entry name of id/toolbar_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
