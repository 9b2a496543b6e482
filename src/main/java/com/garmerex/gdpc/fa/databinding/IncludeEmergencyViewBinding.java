/*
 * Binds the include_emergency_view card, exposing a call button and its subtitle and title text
 * views. Control reaches bind either from the inflate overloads or directly with an included root;
 * bind tries the three ids in order, returning a fully built binding or throwing as soon as one is
 * missing.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;

/**
 * ViewBinding for layout {@code include_emergency_view}, a card that other layouts include;
 * bind() receives the included root, whose id is the include's.
 */
public final class IncludeEmergencyViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The view with id call_view must be an FAButtonView or a subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FAButtonView callView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private IncludeEmergencyViewBinding(@NonNull CardView rootView, @NonNull FAButtonView callView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.callView = callView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmergencyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmergencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_emergency_view, parent, false);
    // Attachment happens after inflation so the value handed to bind is the card, not the parent
    // the inflater would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmergencyViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.call_view;
      FAButtonView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      // subtitle and title are ids shared with other layouts; lookups here see only this card's
      // descendants.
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

      return new IncludeEmergencyViewBinding((CardView) rootView, callView, subtitle, title);
    }
    // Reached only by a break; id names the failing lookup, e.g. title when call_view and subtitle
    // were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
