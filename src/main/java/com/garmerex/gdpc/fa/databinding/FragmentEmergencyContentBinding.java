/*
 * Binds the views of an emergency-content screen whose root is a NestedScrollView holding a
 * RecyclerView and three text views. inflate creates the layout, may attach it, and passes the
 * root to bind. bind fetches each child by id in turn and throws, naming the first one absent.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

/**
 * ViewBinding for layout {@code fragment_emergency_content}.
 * <p>
 * Represents fragment_emergency_content.xml.
 */
public final class FragmentEmergencyContentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The binding sets no adapter or layout manager on this list; the caller configures it.
     */
    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private FragmentEmergencyContentBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvContent, @NonNull TextView tvDescription,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.tvDescription = tvDescription;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmergencyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmergencyContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters here, and attaching is done by addView, so
        // attachToParent true requires a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_emergency_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmergencyContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_content;
            // findChildViewById returns null when no view under the root has the id; once one
            // lookup fails, the later ones are skipped.
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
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

            // The cast of the root to NestedScrollView happens only after all four children are
            // found.
            return new FragmentEmergencyContentBinding((NestedScrollView) rootView, rvContent,
                    tvDescription, tvSubtitle, tvTitle);
        }
        // Reached only by a break, with id naming the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
