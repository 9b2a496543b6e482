/*
 * Binds the five views of the language selection layout, rooted in a LinearLayout, to typed
 * fields. The layout holds a radio group of languages inside a scroll view, along with a progress
 * bar and two text views. The inflate methods create the root and pass it to bind, which checks
 * each child by ID before it builds the object. If any child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup languageGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectLanguageSubtitle;

  @NonNull
  public final TextView selectLanguageTitle;

  /**
   * Private so that each instance comes from bind, which has already found all five children.
   */
  private FragmentSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup languageGroup, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView selectLanguageSubtitle,
      @NonNull TextView selectLanguageTitle) {
    this.rootView = rootView;
    this.languageGroup = languageGroup;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.selectLanguageSubtitle = selectLanguageSubtitle;
    this.selectLanguageTitle = selectLanguageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater always returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is language_group, progress_bar, scrollView, select_language_subtitle, then
    // select_language_title. A break leaves id at the first one not found.
    missingId: {
      id = R.id.language_group;
      RadioGroup languageGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_language_subtitle;
      TextView selectLanguageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageSubtitle == null) {
        break missingId;
      }

      id = R.id.select_language_title;
      TextView selectLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type makes this cast throw ClassCastException.
      return new FragmentSelectLanguageBinding((LinearLayout) rootView, languageGroup, progressBar,
          scrollView, selectLanguageSubtitle, selectLanguageTitle);
    }
    // For example, if only select_language_title is missing, the first four lookups pass, id is
    // R.id.select_language_title, and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
