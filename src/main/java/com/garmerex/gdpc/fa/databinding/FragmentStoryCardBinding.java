/*
 * Binds the story card layout, rooted in a CardView, to a done button and three nested bindings
 * for the bullets, intro and normal content sections. The inflate methods hand the inflated root
 * to bind. bind finds each section's view by ID, then binds it with that section's own binding
 * class, so the whole card is checked before any object is returned. Callers reach a section's
 * children through the nested binding fields.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;

public final class FragmentStoryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FAButtonView doneButton;

  @NonNull
  public final ViewStoryBulletsContentBinding storyBullets;

  @NonNull
  public final ViewStoryIntroContentBinding storyIntro;

  @NonNull
  public final ViewStoryNormalContentBinding storyNormal;

  /**
   * Private so that every instance comes from bind, which has already built all three section
   * bindings.
   */
  private FragmentStoryCardBinding(@NonNull CardView rootView,
      @NonNull FAButtonView doneButton, @NonNull ViewStoryBulletsContentBinding storyBullets,
      @NonNull ViewStoryIntroContentBinding storyIntro,
      @NonNull ViewStoryNormalContentBinding storyNormal) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.storyBullets = storyBullets;
    this.storyIntro = storyIntro;
    this.storyNormal = storyNormal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the CardView root that bind needs;
    // attachment happens below when asked for.
    View root = inflater.inflate(R.layout.fragment_story_card, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.done_button;
      FAButtonView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.story_bullets;
      // The section is found as a plain View and then passed to its own binding class, which does
      // its own typing and lookups.
      View storyBullets = ViewBindings.findChildViewById(rootView, id);
      if (storyBullets == null) {
        break missingId;
      }
      // The nested bind may throw for a view missing inside the section; that failure comes from
      // the nested class, so id here is not what gets reported.
      ViewStoryBulletsContentBinding binding_storyBullets = ViewStoryBulletsContentBinding.bind(storyBullets);

      id = R.id.story_intro;
      View storyIntro = ViewBindings.findChildViewById(rootView, id);
      if (storyIntro == null) {
        break missingId;
      }
      // Runs only after story_bullets has bound, so the sections are checked strictly in order:
      // bullets, intro, then normal.
      ViewStoryIntroContentBinding binding_storyIntro = ViewStoryIntroContentBinding.bind(storyIntro);

      id = R.id.story_normal;
      View storyNormal = ViewBindings.findChildViewById(rootView, id);
      if (storyNormal == null) {
        break missingId;
      }
      ViewStoryNormalContentBinding binding_storyNormal = ViewStoryNormalContentBinding.bind(storyNormal);

      // The cast needs a CardView root; another root type passed to bind throws
      // ClassCastException.
      return new FragmentStoryCardBinding((CardView) rootView, doneButton, binding_storyBullets,
          binding_storyIntro, binding_storyNormal);
    }
    // For example, if story_intro is absent, done_button and story_bullets have already been
    // found, so id is R.id.story_intro and the message names that resource in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
