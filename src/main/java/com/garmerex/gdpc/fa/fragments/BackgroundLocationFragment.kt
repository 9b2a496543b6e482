/*
 * Shows a full-height bottom sheet that asks the user to change the app's background location
 * permission, using texts from Localisation. The skip button only dismisses the sheet. The
 * settings button posts a fragment result under REQUEST_KEY and then dismisses, so a caller learns
 * that settings were chosen by listening for that key. The sheet opens expanded and cannot be
 * dragged or swiped away.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentBackgroundLocationBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Fragment for prompting user to edit app background location permission.
 * Fragment results when user clicks allow settings button.
 *
 */
class BackgroundLocationFragment: BottomSheetDialogFragment() {
    /**
     * Set in onCreateView. When it is null, onViewCreated sets nothing up.
     */
    private var binding: FragmentBackgroundLocationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBackgroundLocationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Check binding
        if (binding == null) return

        with(binding!!) {
            // Setup texts
            title.text = Localisation["BACKGROUND_LOCATION_TITLE"]
            subtitle.text = Localisation["BACKGROUND_LOCATION_SUBTITLE"]
            skip.text = Localisation["SKIP_FOR_NOW_BUTTON"]
            allowBackground.text = Localisation["SETTINGS_BUTTON"]

            // Setup bottom sheet behavior
            with(root.parent as View) {
                BottomSheetBehavior.from(this).apply {
                    skipCollapsed = true
                    isHideable = false
                    isDraggable = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                // Adjust sizes
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }

            // Set results and dismiss the fragment when trigger buttons are clicked
            skip.setOnClickListener {
                dismiss()
            }
            allowBackground.setOnClickListener {
                // The bundle is empty, so the result carries no data and its arrival is the only
                // signal.
                setFragmentResult(REQUEST_KEY, bundleOf())
                dismiss()
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        /**
         * The caller must register its fragment result listener under this same key.
         */
        const val REQUEST_KEY = "BackgroundLocationFragmentRequest"
    }
}
