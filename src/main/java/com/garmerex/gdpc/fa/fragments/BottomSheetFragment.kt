/*
 * Gives every bottom sheet that extends it a full-height, expanded sheet. Once the content view
 * exists, the container wrapping it is set to skip the collapsed state, opened expanded, stretched
 * to its parent's height and made transparent. getTheme supplies the dialog style.
 */
package com.garmerex.gdpc.fa.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.garmerex.gdpc.fa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: shown in the bottom-sheet theme and opened fully expanded over
 * the whole screen.
 */
open class BottomSheetFragment : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.apply {
            val bottomSheetBehaviour = BottomSheetBehavior.from(this)
            // With skipCollapsed, dragging down hides the sheet instead of stopping at the peek
            // height.
            bottomSheetBehaviour.skipCollapsed = true
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
