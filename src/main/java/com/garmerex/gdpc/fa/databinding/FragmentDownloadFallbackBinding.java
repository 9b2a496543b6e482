/*
 * Binds the views of a download-fallback screen: a root LinearLayout with an animation view, a
 * progress bar and title and subtitle text. inflate builds the layout and hands its root to bind.
 * bind checks the four children in a fixed order and throws at the first one that is absent.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garmerex.gdpc.fa.R;

/**
 * ViewBinding for layout {@code fragment_download_fallback}.
 * <p>
 * Represents fragment_download_fallback.xml.
 */
public final class FragmentDownloadFallbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private FragmentDownloadFallbackBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animation, @NonNull ProgressBar progressBar,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.animation = animation;
        this.progressBar = progressBar;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDownloadFallbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadFallbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets it supply layout parameters only; a null
        // parent combined with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_download_fallback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadFallbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animation;
            // The generic lookup casts its result to LottieAnimationView, so a different view
            // class under this id throws ClassCastException rather than returning null.
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            // The root is cast only here, after all four lookups pass, so a wrong root type
            // surfaces after the child checks.
            return new FragmentDownloadFallbackBinding((LinearLayout) rootView, animation,
                    progressBar, subtitle, title);
        }
        // id names the first view that was not found, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
