/*
 * Inflates the notification details bottom sheet and binds twelve views into final fields: three
 * link buttons, a close button, three containers, an image and four text views. inflate always
 * ends in bind, which searches beneath the root for each id in declaration order. It either
 * returns a complete binding or throws, naming the first id that was not found. No nested bindings
 * are involved, so every field is a view found somewhere beneath the root LinearLayout.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentNotificationDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FAButtonView buttonFirstExternalLink;

  @NonNull
  public final FAButtonView buttonInternalLink;

  @NonNull
  public final FAButtonView buttonSecondExternalLink;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final ScrollView containerContent;

  @NonNull
  public final FrameLayout containerProgress;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTimeIssued;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so instances come only from bind, which passes a non-null view for every argument.
   */
  private FragmentNotificationDetailsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FAButtonView buttonFirstExternalLink, @NonNull FAButtonView buttonInternalLink,
      @NonNull FAButtonView buttonSecondExternalLink, @NonNull ShapeableImageView closeButton,
      @NonNull LinearLayout containerButtons, @NonNull ScrollView containerContent,
      @NonNull FrameLayout containerProgress, @NonNull ImageView imageNotification,
      @NonNull TextView textContent, @NonNull TextView textDescription,
      @NonNull TextView textTimeIssued, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonFirstExternalLink = buttonFirstExternalLink;
    this.buttonInternalLink = buttonInternalLink;
    this.buttonSecondExternalLink = buttonSecondExternalLink;
    this.closeButton = closeButton;
    this.containerButtons = containerButtons;
    this.containerContent = containerContent;
    this.containerProgress = containerProgress;
    this.imageNotification = imageNotification;
    this.textContent = textContent;
    this.textDescription = textDescription;
    this.textTimeIssued = textTimeIssued;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates standalone, without parent layout params or attachment.
   */
  @NonNull
  public static FragmentNotificationDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater derive layout params from
    // it; the attach step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step assigns id before searching, so breaking out leaves id naming the missing view.
    // With twelve checks in order, a missing text_title is reported only if the eleven before it
    // were found.
    missingId: {
      id = R.id.button_first_external_link;
      FAButtonView buttonFirstExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirstExternalLink == null) {
        break missingId;
      }

      id = R.id.button_internal_link;
      FAButtonView buttonInternalLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonInternalLink == null) {
        break missingId;
      }

      id = R.id.button_second_external_link;
      FAButtonView buttonSecondExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondExternalLink == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The result is assigned to a ShapeableImageView, so a view under this id of another class
      // fails with ClassCastException instead of breaking out.
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_content;
      ScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_progress;
      FrameLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.image_notification;
      ImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_time_issued;
      TextView textTimeIssued = ViewBindings.findChildViewById(rootView, id);
      if (textTimeIssued == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All twelve views are non-null here, so the @NonNull fields hold; the cast throws if the
      // root is not a LinearLayout.
      return new FragmentNotificationDetailsBottomSheetBinding((LinearLayout) rootView,
          buttonFirstExternalLink, buttonInternalLink, buttonSecondExternalLink, closeButton,
          containerButtons, containerContent, containerProgress, imageNotification, textContent,
          textDescription, textTimeIssued, textTitle);
    }
    // E.g. a missing close button yields Missing required view with ID:
    // com.garmerex.gdpc.fa:id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
