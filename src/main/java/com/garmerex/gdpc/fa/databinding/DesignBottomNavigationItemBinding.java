/*
 * Binds the views of a navigation-bar item layout that is inflated straight into a caller-supplied
 * parent, so that parent becomes the binding's root. inflate adds the layout's views to the parent
 * and then hands the parent to bind. bind looks up six child views by id, stops at the first one
 * absent and reports its resource name. The private constructor fills the fields once and exposes
 * them as final references, and the binding holds no other state.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.internal.BaselineLayout;

/**
 * ViewBinding for layout {@code design_bottom_navigation_item}.
 */
public final class DesignBottomNavigationItemBinding implements ViewBinding {
    /**
     * The view whose descendants were searched; when built through inflate this is the parent
     * passed in, not a freshly created view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View navigationBarItemActiveIndicatorView;

    @NonNull
    public final FrameLayout navigationBarItemIconContainer;

    @NonNull
    public final ImageView navigationBarItemIconView;

    @NonNull
    public final BaselineLayout navigationBarItemLabelsGroup;

    @NonNull
    public final TextView navigationBarItemLargeLabelView;

    @NonNull
    public final TextView navigationBarItemSmallLabelView;

    private DesignBottomNavigationItemBinding(@NonNull View rootView,
            @NonNull View navigationBarItemActiveIndicatorView,
            @NonNull FrameLayout navigationBarItemIconContainer,
            @NonNull ImageView navigationBarItemIconView,
            @NonNull BaselineLayout navigationBarItemLabelsGroup,
            @NonNull TextView navigationBarItemLargeLabelView,
            @NonNull TextView navigationBarItemSmallLabelView) {
        this.rootView = rootView;
        this.navigationBarItemActiveIndicatorView = navigationBarItemActiveIndicatorView;
        this.navigationBarItemIconContainer = navigationBarItemIconContainer;
        this.navigationBarItemIconView = navigationBarItemIconView;
        this.navigationBarItemLabelsGroup = navigationBarItemLabelsGroup;
        this.navigationBarItemLargeLabelView = navigationBarItemLargeLabelView;
        this.navigationBarItemSmallLabelView = navigationBarItemSmallLabelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // with a message naming the argument instead of failing later inside the inflater.
        if (parent == null) {
        throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the new views to parent
        // directly, which is why bind receives parent rather than a separate inflated view.
        inflater.inflate(R.layout.design_bottom_navigation_item, parent);
        return bind(parent);
    }

    @NonNull
    public static DesignBottomNavigationItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just attempted, so after a break it identifies the
        // first view that was not found.
        int id;
        // Each break leaves this labeled block early; control only falls through to the
        // constructor when all six lookups succeed.
        missingId: {
            View navigationBarItemActiveIndicatorView;
            id = R.id.navigation_bar_item_active_indicator_view;
            // findChildViewById returns null when no view under rootView has the id; its generic
            // result is cast to the declared type, so a view of another class under this id throws
            // ClassCastException.
            navigationBarItemActiveIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarItemActiveIndicatorView == null) {
                break missingId;
            }

            FrameLayout navigationBarItemIconContainer;
            id = R.id.navigation_bar_item_icon_container;
            navigationBarItemIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarItemIconContainer == null) {
                break missingId;
            }

            ImageView navigationBarItemIconView;
            // From here on the ids come from the support library's R class rather than the app's
            // own R, but each is checked the same way.
            id = zendesk.support.R.id.navigation_bar_item_icon_view;
            navigationBarItemIconView = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarItemIconView == null) {
                break missingId;
            }

            BaselineLayout navigationBarItemLabelsGroup;
            id = zendesk.support.R.id.navigation_bar_item_labels_group;
            navigationBarItemLabelsGroup = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarItemLabelsGroup == null) {
                break missingId;
            }

            TextView navigationBarItemLargeLabelView;
            id = zendesk.support.R.id.navigation_bar_item_large_label_view;
            navigationBarItemLargeLabelView = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarItemLargeLabelView == null) {
                break missingId;
            }

            TextView navigationBarItemSmallLabelView;
            id = zendesk.support.R.id.navigation_bar_item_small_label_view;
            navigationBarItemSmallLabelView = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarItemSmallLabelView == null) {
                break missingId;
            }

            return new DesignBottomNavigationItemBinding(rootView, navigationBarItemActiveIndicatorView,
                    navigationBarItemIconContainer, navigationBarItemIconView,
                    navigationBarItemLabelsGroup, navigationBarItemLargeLabelView,
                    navigationBarItemSmallLabelView);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
