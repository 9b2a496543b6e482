/*
 * Binds the nine views of the search content layout, whose root is a LinearLayout, to typed
 * fields. The layout holds a search input, a result list and a block of no-result views. Both
 * inflate methods produce a root view and hand it to bind, which looks up each child by ID in a
 * fixed order. A binding is created only when every lookup succeeds, and its fields stay fixed
 * afterwards. Callers reach the whole tree through getRoot and each child through the public
 * fields.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSearchContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView noResultSubtitle;

  @NonNull
  public final TextView noResultTitle;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final TextInputEditText searchView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after all nine children have been found.
   */
  private FragmentSearchContentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull LinearLayout errorContainer,
      @NonNull TextView noResultSubtitle, @NonNull TextView noResultTitle,
      @NonNull TextInputLayout searchLayout, @NonNull RecyclerView searchResult,
      @NonNull TextInputEditText searchView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorContainer = errorContainer;
    this.noResultSubtitle = noResultSubtitle;
    this.noResultTitle = noResultTitle;
    this.searchLayout = searchLayout;
    this.searchResult = searchResult;
    this.searchView = searchView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, for callers that attach the view themselves,
    // as a fragment's view creation usually does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means the returned view is always the layout
    // root, which bind needs, even when the caller asked for attachment.
    View root = inflater.inflate(R.layout.fragment_search_content, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true, since it is used
      // here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set
    // to the missing ID. The lookups run from close_button to title, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.no_result_subtitle;
      TextView noResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultSubtitle == null) {
        break missingId;
      }

      id = R.id.no_result_title;
      TextView noResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultTitle == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextInputEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      // The cast means bind accepts only a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new FragmentSearchContentBinding((LinearLayout) rootView, closeButton, errorContainer,
          noResultSubtitle, noResultTitle, searchLayout, searchResult, searchView, subtitle, title);
    }
    // For example, if close_button through search_result are found but search_view is missing, id
    // is R.id.search_view and the message ends with the resource name for id/search_view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
