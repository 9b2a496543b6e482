/*
 * Binds the views of an emergency-result screen whose root is a FrameLayout holding two
 * RecyclerViews and three text views. inflate creates the layout and passes its root to bind,
 * which looks up the five children in declaration order. bind returns a binding only when all five
 * are present and otherwise throws NullPointerException naming the first absent id.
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
 * ViewBinding for layout {@code fragment_emergency_result}.
 * <p>
 * Represents fragment_emergency_result.xml.
 */
public final class FragmentEmergencyResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Both lists are plain RecyclerView references; the binding does not configure either of them.
     */
    @NonNull
    public final RecyclerView rvAllContent;

    @NonNull
    public final RecyclerView rvRecommendedContent;

    @NonNull
    public final TextView tvAllGuidance;

    @NonNull
    public final TextView tvRecommendedGuidance;

    @NonNull
    public final TextView tvTitle;

    private FragmentEmergencyResultBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvAllContent, @NonNull RecyclerView rvRecommendedContent,
            @NonNull TextView tvAllGuidance, @NonNull TextView tvRecommendedGuidance,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvAllContent = rvAllContent;
        this.rvRecommendedContent = rvRecommendedContent;
        this.tvAllGuidance = tvAllGuidance;
        this.tvRecommendedGuidance = tvRecommendedGuidance;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmergencyResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmergencyResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout
        // parameters; addView then attaches it, which throws NullPointerException if parent is
        // null and attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_emergency_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmergencyResultBinding bind(@NonNull View rootView) {
        // id tracks the lookup under way; for example, if rv_recommended_content is absent, the
        // later lookups never run and the message names rv_recommended_content.
        int id;
        missingId: {
            id = R.id.rv_all_content;
            RecyclerView rvAllContent = ViewBindings.findChildViewById(rootView, id);
            if (rvAllContent == null) {
                break missingId;
            }

            id = R.id.rv_recommended_content;
            RecyclerView rvRecommendedContent = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendedContent == null) {
                break missingId;
            }

            id = R.id.tv_all_guidance;
            TextView tvAllGuidance = ViewBindings.findChildViewById(rootView, id);
            if (tvAllGuidance == null) {
                break missingId;
            }

            id = R.id.tv_recommended_guidance;
            TextView tvRecommendedGuidance = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendedGuidance == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only once every child has been found.
            return new FragmentEmergencyResultBinding((FrameLayout) rootView, rvAllContent,
                    rvRecommendedContent, tvAllGuidance, tvRecommendedGuidance, tvTitle);
        }
        // getResourceName converts the failed id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
