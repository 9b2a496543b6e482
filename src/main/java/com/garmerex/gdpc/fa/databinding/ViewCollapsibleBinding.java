/*
 * Binds the collapsible card layout to typed fields: a foldable bottom section, a description, a
 * language label, a speaker icon and a title. inflate builds the layout's view tree and passes its
 * root to bind, which looks each view up by id in that order and wraps them with the root in one
 * holder. The first id not found ends the search and is named in a NullPointerException, so when
 * several are missing only the earliest is reported. bind needs a LinearLayout root, since it
 * casts to that type.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

/**
 * ViewBinding for layout {@code view_collapsible}.
 */
public final class ViewCollapsibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomFoldableView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView language;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final TextView title;

  private ViewCollapsibleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomFoldableView, @NonNull TextView description,
      @NonNull TextView language, @NonNull ImageView speaker, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomFoldableView = bottomFoldableView;
    this.description = description;
    this.language = language;
    this.speaker = speaker;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapsibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollapsibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. The view is added to the
    // parent only when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.view_collapsible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollapsibleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_foldable_view;
      // The found view is cast to the declared type, so a view with this id of another class fails
      // with ClassCastException rather than the missing-view error.
      LinearLayout bottomFoldableView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFoldableView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.speaker;
      ImageView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewCollapsibleBinding((LinearLayout) rootView, bottomFoldableView, description,
          language, speaker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
