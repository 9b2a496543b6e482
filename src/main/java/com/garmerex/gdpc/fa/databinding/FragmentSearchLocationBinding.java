/*
 * Binds the nine views of the search location layout, rooted in a LinearLayout, to typed fields.
 * The layout holds a search input, a list of results and views for the no-result case. Either
 * inflate method produces the root and passes it to bind, which checks every child by ID in a
 * fixed order before it builds the object. The fields are final, so a binding always points at the
 * tree it was created from. A missing child stops binding with a NullPointerException that names
 * that child's resource.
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

public final class FragmentSearchLocationBinding implements ViewBinding {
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
  public final RecyclerView recyclerview;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText searchView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private so that every instance comes from bind, which has already checked that all nine
   * references are non-null.
   */
  private FragmentSearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull LinearLayout errorContainer,
      @NonNull TextView noResultSubtitle, @NonNull TextView noResultTitle,
      @NonNull RecyclerView recyclerview, @NonNull TextInputLayout searchLayout,
      @NonNull TextInputEditText searchView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorContainer = errorContainer;
    this.noResultSubtitle = noResultSubtitle;
    this.noResultTitle = noResultTitle;
    this.recyclerview = recyclerview;
    this.searchLayout = searchLayout;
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
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here whatever attachToParent says, so the inflater returns the layout root
    // and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent is not allowed, because addView is then
      // called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order from close_button to title, with recyclerview checked between
    // no_result_title and search_layout. The first null breaks out with id still holding that
    // view's ID.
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      // The root must be a LinearLayout; bind called with any other root type throws
      // ClassCastException at this cast.
      return new FragmentSearchLocationBinding((LinearLayout) rootView, closeButton, errorContainer,
          noResultSubtitle, noResultTitle, recyclerview, searchLayout, searchView, subtitle, title);
    }
    // For example, if recyclerview is absent, the four earlier lookups succeed, id is
    // R.id.recyclerview, and the exception text ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
