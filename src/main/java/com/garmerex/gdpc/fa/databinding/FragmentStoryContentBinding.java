/*
 * Holds typed references to the root ConstraintLayout of fragment_story_content and its four
 * children, one of which is itself a nested binding for an included layout. inflate builds the
 * tree from the resource and hands it to bind. bind looks up each child by ID, stops at the first
 * missing one and throws with its resource name; otherwise it returns an instance whose fields are
 * all set.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStoryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  /**
   * Not a View but the binding of the layout included under the ID guide; callers reach that
   * layout's root and children through this object.
   */
  @NonNull
  public final ViewStoryTutorialBinding guide;

  @NonNull
  public final TabLayout snippetIndicator;

  @NonNull
  public final ViewPager2 snippetPager;

  private FragmentStoryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull ViewStoryTutorialBinding guide,
      @NonNull TabLayout snippetIndicator, @NonNull ViewPager2 snippetPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guide = guide;
    this.snippetIndicator = snippetIndicator;
    this.snippetPager = snippetPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout's own root; attaching afterwards,
    // and only when asked, keeps bind looking at that root rather than at parent.
    View root = inflater.inflate(R.layout.fragment_story_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The include's ID is looked up as a plain View because here it only needs to exist; giving
      // types to its contents is left to ViewStoryTutorialBinding.bind.
      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      ViewStoryTutorialBinding binding_guide = ViewStoryTutorialBinding.bind(guide);

      id = R.id.snippet_indicator;
      TabLayout snippetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (snippetIndicator == null) {
        break missingId;
      }

      id = R.id.snippet_pager;
      ViewPager2 snippetPager = ViewBindings.findChildViewById(rootView, id);
      if (snippetPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentStoryContentBinding((ConstraintLayout) rootView, closeButton,
          binding_guide, snippetIndicator, snippetPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
