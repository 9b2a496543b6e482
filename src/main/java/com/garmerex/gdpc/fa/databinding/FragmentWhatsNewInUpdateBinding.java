/*
 * Binds fragment_whats_new_in_update, giving typed access to its root ConstraintLayout and nine
 * children, including three WhatsNewView instances, a FAButtonView and two ShapeableImageView
 * views. inflate turns the layout resource into a view tree and hands it to bind. bind resolves
 * the children by ID one after another and returns a binding only when all nine exist; otherwise
 * it throws NullPointerException with the resource name of the missing view.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fa.lib.views.FAButtonView;
import com.garmerex.gdpc.fa.lib.views.WhatsNewView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentWhatsNewInUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final FAButtonView ctaBottom;

  @NonNull
  public final ShapeableImageView ctaClose;

  @NonNull
  public final ShapeableImageView ivTop;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three WhatsNewView fields share one type and differ only by the IDs wn_aid, wn_emergency
   * and wn_learn that bind used to find them.
   */
  @NonNull
  public final WhatsNewView wnAid;

  @NonNull
  public final WhatsNewView wnEmergency;

  @NonNull
  public final WhatsNewView wnLearn;

  private FragmentWhatsNewInUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull FAButtonView ctaBottom,
      @NonNull ShapeableImageView ctaClose, @NonNull ShapeableImageView ivTop,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull WhatsNewView wnAid,
      @NonNull WhatsNewView wnEmergency, @NonNull WhatsNewView wnLearn) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ctaBottom = ctaBottom;
    this.ctaClose = ctaClose;
    this.ivTop = ivTop;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.wnAid = wnAid;
    this.wnEmergency = wnEmergency;
    this.wnLearn = wnLearn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewInUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewInUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching through attachToRoot
    // would return parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_whats_new_in_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewInUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed sequence ending with wn_learn. For example, a layout missing both
    // cta_close and wn_aid reports cta_close, because that check is reached first and breaks out
    // at once.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cta_bottom;
      FAButtonView ctaBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctaBottom == null) {
        break missingId;
      }

      id = R.id.cta_close;
      ShapeableImageView ctaClose = ViewBindings.findChildViewById(rootView, id);
      if (ctaClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ShapeableImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wn_aid;
      // The generic findChildViewById casts to the declared type, so the view found under wn_aid
      // must be a WhatsNewView or a ClassCastException is thrown.
      WhatsNewView wnAid = ViewBindings.findChildViewById(rootView, id);
      if (wnAid == null) {
        break missingId;
      }

      id = R.id.wn_emergency;
      WhatsNewView wnEmergency = ViewBindings.findChildViewById(rootView, id);
      if (wnEmergency == null) {
        break missingId;
      }

      id = R.id.wn_learn;
      WhatsNewView wnLearn = ViewBindings.findChildViewById(rootView, id);
      if (wnLearn == null) {
        break missingId;
      }

      return new FragmentWhatsNewInUpdateBinding((ConstraintLayout) rootView, bottomContainer,
          ctaBottom, ctaClose, ivTop, tvSubtitle, tvTitle, wnAid, wnEmergency, wnLearn);
    }
    // Converts the stored numeric ID into its package:type/entry string, so the message shows the
    // name used in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
