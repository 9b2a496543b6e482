/*
 * Binds the views of an emergency tab whose root is a FrameLayout with two included sub-layouts,
 * two section titles and a RecyclerView. inflate builds the layout and passes its root to bind,
 * which finds each view by id. The two included roots are handed to their own binding classes, so
 * callers reach the inner views through nested bindings. The first id that is not found ends bind
 * with a NullPointerException naming it.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

/**
 * ViewBinding for layout {@code fragment_emergency_tab}.
 * <p>
 * Represents fragment_emergency_tab.xml.
 */
public final class FragmentEmergencyTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding for the included card; the card's inner views are reached through this
     * object, not as fields here.
     */
    @NonNull
    public final CourseViewBinding emergencyCard;

    @NonNull
    public final IncludeEmergencyViewBinding emergencyContactCard;

    @NonNull
    public final TextView emergencyContentSectionTitle;

    @NonNull
    public final TextView emergencySectionTitle;

    @NonNull
    public final RecyclerView rvContent;

    private FragmentEmergencyTabBinding(@NonNull FrameLayout rootView,
            @NonNull CourseViewBinding emergencyCard,
            @NonNull IncludeEmergencyViewBinding emergencyContactCard,
            @NonNull TextView emergencyContentSectionTitle, @NonNull TextView emergencySectionTitle,
            @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.emergencyCard = emergencyCard;
        this.emergencyContactCard = emergencyContactCard;
        this.emergencyContentSectionTitle = emergencyContentSectionTitle;
        this.emergencySectionTitle = emergencySectionTitle;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmergencyTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmergencyTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only, and attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_emergency_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmergencyTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emergency_card;
            // Found as a plain View because only the included layout's root is needed here; the
            // nested bind then works on that subtree.
            View emergencyCard = ViewBindings.findChildViewById(rootView, id);
            if (emergencyCard == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it throws arises
            // before the later ids are checked.
            CourseViewBinding binding_emergencyCard = CourseViewBinding.bind(emergencyCard);

            id = R.id.emergency_contact_card;
            View emergencyContactCard = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContactCard == null) {
                break missingId;
            }
            // Same two-step pattern as the card above: a null check on the included root, then
            // binding its subtree.
            IncludeEmergencyViewBinding binding_emergencyContactCard = IncludeEmergencyViewBinding.bind(emergencyContactCard);

            id = R.id.emergency_content_section_title;
            TextView emergencyContentSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (emergencyContentSectionTitle == null) {
                break missingId;
            }

            id = R.id.emergency_section_title;
            TextView emergencySectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (emergencySectionTitle == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            return new FragmentEmergencyTabBinding((FrameLayout) rootView, binding_emergencyCard,
                    binding_emergencyContactCard, emergencyContentSectionTitle,
                    emergencySectionTitle, rvContent);
        }
        // Reached only by a break; id holds the first lookup that failed, named here for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
