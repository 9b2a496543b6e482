/*
 * Inflates the maintenance screen layout and binds its root plus three children, a retry button
 * and two text views, into final fields. The root LinearLayout doubles as the container field, and
 * bind resolves the rest by id, throwing with the name of the first one missing.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatButton retry,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.retry = retry;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params from parent without attaching; attaching happens only on request and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // container is the root itself, cast rather than searched for, so it and getRoot return the
      // same object; the cast throws if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // Only retry, subtitle and title can trigger the missing-view error, and they are checked in
      // that order.
      id = R.id.retry;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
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

      return new FragmentMaintenanceBinding((LinearLayout) rootView, container, retry, subtitle,
          title);
    }
    // id still holds the last id tried, which is the missing one, e.g. R.id.subtitle when retry
    // was found but subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
