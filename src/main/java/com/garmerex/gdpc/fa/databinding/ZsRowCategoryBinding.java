/*
 * Wraps the zs_row_category layout, whose root is a single TextView, so the title field and the
 * root are the same view. inflate creates the view and bind wraps it.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.gdpc.fa.R;

public final class ZsRowCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView categoryTitle;

  private ZsRowCategoryBinding(@NonNull TextView rootView, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsRowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsRowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.zs_row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsRowCategoryBinding bind(@NonNull View rootView) {
    // bind cannot report a missing child, since it looks none up, so a null root is the only case
    // it checks explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, with no child lookup; a root that is not a TextView throws
    // ClassCastException.
    TextView categoryTitle = (TextView) rootView;

    return new ZsRowCategoryBinding((TextView) rootView, categoryTitle);
  }
}
