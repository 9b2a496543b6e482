/*
 * Wraps the zs_row_section layout, whose LinearLayout root also serves as the section group,
 * together with a title text found inside it. inflate creates the view tree and passes it to bind;
 * bind can also wrap an existing root. A missing title makes bind throw an exception that names
 * its id.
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

public final class ZsRowSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionGroup;

  @NonNull
  public final TextView sectionTitle;

  private ZsRowSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionGroup,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionGroup = sectionGroup;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsRowSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsRowSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root is returned; attaching below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zs_row_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsRowSectionBinding bind(@NonNull View rootView) {
    // sectionGroup is the root view itself, not a separate child, so the cast comes first and a
    // root that is not a LinearLayout throws ClassCastException before any lookup.
    LinearLayout sectionGroup = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.section_title;
      // The search looks below the root, so section_title must be a descendant of the group and
      // not the root itself.
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ZsRowSectionBinding((LinearLayout) rootView, sectionGroup, sectionTitle);
    }
    // Only a missing section_title leads here; its id is resolved to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
