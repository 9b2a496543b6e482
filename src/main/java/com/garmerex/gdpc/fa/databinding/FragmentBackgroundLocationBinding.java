/*
 * Binds the views of a background-location screen layout: a root LinearLayout holding two buttons
 * and two text views. Both inflate overloads create the layout and pass its root to bind. bind
 * fetches each child by id and throws if any is absent, so a returned binding holds non-null
 * references.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;

/**
 * ViewBinding for layout {@code fragment_background_location}.
 * <p>
 * Represents fragment_background_location.xml.
 */
public final class FragmentBackgroundLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton allowBackground;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatButton skip;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private FragmentBackgroundLocationBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton allowBackground, @NonNull LinearLayout container,
            @NonNull AppCompatButton skip, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.allowBackground = allowBackground;
        this.container = container;
        this.skip = skip;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root is left detached and gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackgroundLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout parameters; attaching
        // is done by addView below, which needs a non-null parent when attachToParent is true,
        // otherwise it throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_background_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBackgroundLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.allow_background;
            AppCompatButton allowBackground = ViewBindings.findChildViewById(rootView, id);
            if (allowBackground == null) {
                break missingId;
            }

            // container is the root itself, not a child, so no lookup or null check is made; a
            // root that is not a LinearLayout fails here with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.skip;
            AppCompatButton skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentBackgroundLocationBinding((LinearLayout) rootView, allowBackground,
                    container, skip, subtitle, title);
        }
        // Reached only through a break, when id holds the first failed lookup; for example, if the
        // skip button is absent, the message ends with the resource name of R.id.skip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
