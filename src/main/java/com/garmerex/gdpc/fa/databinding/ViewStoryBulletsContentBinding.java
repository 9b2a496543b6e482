/*
 * Holds typed references to the views of the view_story_bullets_content layout: a LinearLayout
 * root holding a RecyclerView of points, an image and a title. inflate creates the layout and
 * passes it to bind, or callers bind an existing root directly. bind resolves all three children,
 * or throws an exception that names the first missing id.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class ViewStoryBulletsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView points;

  @NonNull
  public final AppCompatImageView snippetImage;

  @NonNull
  public final TextView title;

  private ViewStoryBulletsContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView points, @NonNull AppCompatImageView snippetImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.points = points;
    this.snippetImage = snippetImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoryBulletsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoryBulletsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.view_story_bullets_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoryBulletsContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view; lookups go
    // points, snippet_image, title, and the first failure is the one reported.
    missingId: {
      id = R.id.points;
      RecyclerView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.snippet_image;
      AppCompatImageView snippetImage = ViewBindings.findChildViewById(rootView, id);
      if (snippetImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException.
      return new ViewStoryBulletsContentBinding((LinearLayout) rootView, points, snippetImage,
          title);
    }
    // Converts the failed id to its resource name so the exception shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
