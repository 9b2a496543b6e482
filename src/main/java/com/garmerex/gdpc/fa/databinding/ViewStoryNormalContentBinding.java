/*
 * Holds typed references to the views of the view_story_normal_content layout: a LinearLayout root
 * holding body text, an image and a title. inflate creates the view tree and delegates to bind,
 * which also serves roots inflated elsewhere. bind looks up all three children by id and returns a
 * binding whose fields stay fixed, or throws an exception naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

public final class ViewStoryNormalContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatImageView snippetImage;

  @NonNull
  public final TextView title;

  private ViewStoryNormalContentBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull AppCompatImageView snippetImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.snippetImage = snippetImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoryNormalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoryNormalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root is what comes back; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_story_normal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoryNormalContentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so breaking out leaves the missing view's
    // id in it. The order body, snippet_image, title fixes which one is reported when several are
    // absent.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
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

      // The cast assumes a LinearLayout root; any other root raises ClassCastException.
      return new ViewStoryNormalContentBinding((LinearLayout) rootView, body, snippetImage, title);
    }
    // Only a failed lookup reaches this line; getResourceName yields the id's package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
