/*
 * Binds the seven views of the location selection layout, rooted in a LinearLayout, to typed
 * fields. Six are text views, and one is the FAButtonView used to select another location. Both
 * inflate methods reach bind, which resolves every child by ID in a fixed order and constructs the
 * binding only if all are present. The finished object is immutable and simply hands out the root
 * and the child references. A missing child raises a NullPointerException that names the resource,
 * not a null field that would fail later.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;

public final class FragmentSelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryDescription;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView downloadAppInfo;

  @NonNull
  public final TextView noServiceInfo;

  @NonNull
  public final FAButtonView selectAnotherButton;

  @NonNull
  public final TextView selectLocationSubtitle;

  @NonNull
  public final TextView selectLocationTitle;

  /**
   * Private so that the only path to an instance is bind, which has already checked that all seven
   * references are non-null.
   */
  private FragmentSelectLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryDescription, @NonNull TextView countryName,
      @NonNull TextView downloadAppInfo, @NonNull TextView noServiceInfo,
      @NonNull FAButtonView selectAnotherButton, @NonNull TextView selectLocationSubtitle,
      @NonNull TextView selectLocationTitle) {
    this.rootView = rootView;
    this.countryDescription = countryDescription;
    this.countryName = countryName;
    this.downloadAppInfo = downloadAppInfo;
    this.noServiceInfo = noServiceInfo;
    this.selectAnotherButton = selectAnotherButton;
    this.selectLocationSubtitle = selectLocationSubtitle;
    this.selectLocationTitle = selectLocationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root, which bind must
    // receive. Attachment, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_select_location, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go from country_description to select_location_title. select_another_button is
    // resolved as an FAButtonView, so the view found under that ID must be of that type. The first
    // null exits with id set to its ID.
    missingId: {
      id = R.id.country_description;
      TextView countryDescription = ViewBindings.findChildViewById(rootView, id);
      if (countryDescription == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.download_app_info;
      TextView downloadAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadAppInfo == null) {
        break missingId;
      }

      id = R.id.no_service_info;
      TextView noServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (noServiceInfo == null) {
        break missingId;
      }

      id = R.id.select_another_button;
      FAButtonView selectAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAnotherButton == null) {
        break missingId;
      }

      id = R.id.select_location_subtitle;
      TextView selectLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.select_location_title;
      TextView selectLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationTitle == null) {
        break missingId;
      }

      // bind only works on a LinearLayout root; a root of another type throws ClassCastException
      // at this cast.
      return new FragmentSelectLocationBinding((LinearLayout) rootView, countryDescription,
          countryName, downloadAppInfo, noServiceInfo, selectAnotherButton, selectLocationSubtitle,
          selectLocationTitle);
    }
    // For example, if select_another_button is missing, the four text view lookups before it
    // succeed, id is R.id.select_another_button, and the message ends with that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
