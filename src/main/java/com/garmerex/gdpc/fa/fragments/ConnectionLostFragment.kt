/*
 * Shows a full-height, non-cancelable bottom sheet while there is no internet connection. Its
 * texts come from Localisation and fall back to bundled string resources when a lookup is empty.
 * The retry button only shows a toast, so the sheet is closed from outside, as WelcomeActivity's
 * connectivityAvailable does when it finds the sheet by its class-name tag. An analytics event is
 * sent each time the view is set up.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentConnectivityLostBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * This fragment gets shown whenever there is no Internet connection. It blocks the user
 * interface and doesn't allow the user to further access the app.
 */
class ConnectionLostFragment : BottomSheetDialogFragment() {

    private var binding: FragmentConnectivityLostBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Blocks closing with back or an outside tap, so the sheet stays until code dismisses it.
        isCancelable = false
        binding = FragmentConnectivityLostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check binding
        if(binding == null) return

        with(binding!!) {
            // Setup texts
            title.text = Localisation["NO_INTERNET_TITLE"].ifEmpty { getString(com.garmerex.gdpc.fa.R.string.no_internet_connection) }
            subtitle.text = Localisation["NO_INTERNET_SUBTITLE"].ifEmpty { getString(com.garmerex.gdpc.fa.R.string.no_internet_info) }
            retry.text = Localisation["RETRY_BUTTON"].ifEmpty { getString(com.garmerex.gdpc.fa.R.string.retry_button) }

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

            // Show the no connection message when retry is clicked
            binding?.retry?.setOnClickListener {
                Toast.makeText(context, Localisation["NO_INTERNET_TITLE"].ifEmpty { getString(com.garmerex.gdpc.fa.R.string.no_internet_connection) }, Toast.LENGTH_LONG).show()
            }
        }

        // Send analytics event
        sendEvent(AnalyticsScreenName.NO_INTERNET)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
