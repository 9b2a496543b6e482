/*
 * A bottom sheet for when the service is unavailable. It fills in a localised title, subtitle and
 * retry label, and pins the sheet fully expanded across the screen. It also logs a
 * service-unavailable analytics event. The caller sets retryFunc before showing it; tapping retry
 * runs that callback and then closes the sheet.
 */
package com.garmerex.gdpc.fa.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentMaintenanceBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MaintenanceFragment : BottomSheetDialogFragment() {

    /**
     * Held only in memory. When it is null, the retry button just dismisses the sheet.
     */
    var retryFunc : (() -> Unit)? = null

    // view binding
    private var binding: FragmentMaintenanceBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMaintenanceBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.title.text = Localisation["MAINTENANCE_TITLE"]
            it.subtitle.text = Localisation["MAINTENANCE_SUBTITLE"]

            it.retry.text = Localisation["RETRY_BUTTON"]

            // This is to get fullscreen without white background around
            (it.root.parent as View).apply {
                val bottomSheetBehaviour = BottomSheetBehavior.from(this)
                bottomSheetBehaviour.skipCollapsed = true
                bottomSheetBehaviour.isHideable = false
                bottomSheetBehaviour.isDraggable = false
                bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED

                this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.setBackgroundColor(Color.TRANSPARENT)
            }

            // The callback runs first, then the sheet is dismissed.
            binding?.retry?.setOnClickListener {
                retryFunc?.invoke()
                dismiss()
            }
        }

        sendEvent(AnalyticsScreenName.SERVICE_UNAVAILABLE)
    }

    /**
     * Supplies the custom style used for the dialog window this fragment creates.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
