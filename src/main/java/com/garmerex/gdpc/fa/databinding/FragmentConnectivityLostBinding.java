/*
 * Binds the views of a connectivity-lost screen: a root LinearLayout with a retry button and title
 * and subtitle text views. inflate creates the layout, optionally attaches it, and passes the root
 * to bind. bind collects the children by id and throws, naming the first one absent.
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
 * ViewBinding for layout {@code fragment_connectivity_lost}.
 * <p>
 * Represents fragment_connectivity_lost.xml.
 */
public final class FragmentConnectivityLostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatButton retry;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private FragmentConnectivityLostBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull AppCompatButton retry,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.retry = retry;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConnectivityLostBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, giving a detached root with no container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConnectivityLostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout parameters and attaching is
        // left to addView, so a null parent with attachToParent true throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.fragment_connectivity_lost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConnectivityLostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container aliases the root and is cast before any lookup, so a root of another class
            // fails with ClassCastException before any child is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.retry;
            AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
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

            return new FragmentConnectivityLostBinding((LinearLayout) rootView, container, retry,
                    subtitle, title);
        }
        // Only reached by a break, when id holds the first lookup that returned null;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
