/*
 * Binds the fragment_story_title layout, whose root is a ConstraintLayout, to eleven typed child
 * references. Instances come only from inflate or bind: inflate creates the view tree from the
 * resource and passes its root to bind. bind resolves the children in alphabetical order of ID and
 * fails on the first one that is absent.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentStoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView badgeId;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FAButtonView getStartedButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView storyDescription;

  @NonNull
  public final TextView storyTitle;

  /**
   * This is android.widget.Toolbar, not the AndroidX class, so the view with ID toolbar must be a
   * framework Toolbar or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeableImageView toolbarBack;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeName;

  /**
   * Only bind calls this, after checking each view; the fields are final, so the references never
   * change for the life of the binding.
   */
  private FragmentStoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView badgeId, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout contentContainer, @NonNull FAButtonView getStartedButton,
      @NonNull ImageView image, @NonNull TextView storyDescription, @NonNull TextView storyTitle,
      @NonNull Toolbar toolbar, @NonNull ShapeableImageView toolbarBack,
      @NonNull ImageView typeIcon, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.badgeId = badgeId;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.getStartedButton = getStartedButton;
    this.image = image;
    this.storyDescription = storyDescription;
    this.storyTitle = storyTitle;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.typeIcon = typeIcon;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument; the parent is used only so that inflation
    // can produce layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_story_title, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID before its lookup, so when a break exits this block, id names the
    // view that was not found. For example, a layout that lacks only type_name passes the first
    // ten checks and fails on the eleventh, reporting type_name.
    missingId: {
      id = R.id.badge_id;
      // findChildViewById searches the descendants of rootView, so these views need not be direct
      // children of the ConstraintLayout.
      ShapeableImageView badgeId = ViewBindings.findChildViewById(rootView, id);
      if (badgeId == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      FAButtonView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.story_description;
      TextView storyDescription = ViewBindings.findChildViewById(rootView, id);
      if (storyDescription == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ShapeableImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      return new FragmentStoryTitleBinding((ConstraintLayout) rootView, badgeId, bottomContainer,
          contentContainer, getStartedButton, image, storyDescription, storyTitle, toolbar,
          toolbarBack, typeIcon, typeName);
    }
    // This line is reached only through a break; the message joins the fixed prefix with the
    // resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
