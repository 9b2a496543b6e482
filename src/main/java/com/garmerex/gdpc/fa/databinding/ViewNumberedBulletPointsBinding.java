/*
 * Binds the numbered bullet point layout: a LinearLayout root with two ImageViews (bullet and
 * image), a number and a title text, a text container, a FAButtonView, a divider and a footer
 * view. inflate builds the views and always finishes in bind. bind collects every child once,
 * checking them in field order, and either returns a binding whose fields are all non-null or
 * throws naming the first child it could not find.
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
import com.garmerex.gdpc.fa.lib.views.FAButtonView;

public final class ViewNumberedBulletPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bullet;

  /**
   * container refers to the same LinearLayout object as the root, so it is the root under a public
   * name rather than a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FAButtonView ctfCall;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewFooter;

  private ViewNumberedBulletPointsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bullet, @NonNull LinearLayout container, @NonNull FAButtonView ctfCall,
      @NonNull View divider, @NonNull ImageView image, @NonNull TextView number,
      @NonNull LinearLayout textContainer, @NonNull TextView title, @NonNull View viewFooter) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.container = container;
    this.ctfCall = ctfCall;
    this.divider = divider;
    this.image = image;
    this.number = number;
    this.textContainer = textContainer;
    this.title = title;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberedBulletPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberedBulletPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the layout's own root. The parent, when given, only
    // supplies layout params, and the root is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_numbered_bullet_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberedBulletPointsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      ImageView bullet = ViewBindings.findChildViewById(rootView, R.id.bullet);
      if (bullet == null) {
        id = R.id.bullet;
        break missingId;
      }

      // The root itself is the container, so it is cast rather than looked up, since the child
      // search does not match the root. This step cannot fail with a missing id, only with
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      FAButtonView ctfCall = ViewBindings.findChildViewById(rootView, R.id.ctf_call);
      if (ctfCall == null) {
        id = R.id.ctf_call;
        break missingId;
      }

      // divider and viewFooter are bound as plain View, so a widget of any type with these ids
      // satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      TextView number = ViewBindings.findChildViewById(rootView, R.id.number);
      if (number == null) {
        id = R.id.number;
        break missingId;
      }

      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.text_container);
      if (textContainer == null) {
        id = R.id.text_container;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      View viewFooter = ViewBindings.findChildViewById(rootView, R.id.view_footer);
      if (viewFooter == null) {
        id = R.id.view_footer;
        break missingId;
      }

      return new ViewNumberedBulletPointsBinding((LinearLayout) rootView, bullet, container,
          ctfCall, divider, image, number, textContainer, title, viewFooter);
    }
    // id is assigned before each break, which is what lets the compiler accept reading it here. If
    // bullet and title are both missing, only bullet is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
