package com.garmerex.gdpc.fa.lib.utils

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment

/**
 * Utils for simplifying the implementation of edge-to-edge in different scenarios within the app
 */
object EdgeToEdgeUtils {
    /**
     * Adds a padding that matches the height of the system status bar, plus [topPadding]. This is
     * needed if an fragment/activity's layout extends up all the way to the top of the screen, as
     * normally under the status the bar.
     */
    fun addStatusBarPadding(view: View, topPadding: Int = 0) {
        // Only one insets listener can be set per view, so this replaces any listener already on
        // the view, including one set by the other helpers here.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = topInset + topPadding)
            // Returning CONSUMED stops the insets reaching child views, so children won't pad
            // themselves for the system bars as well.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Adds a padding that matches the height of the system navigation bar at the bottom of the
     * screen, plus [bottomPadding]. This is needed if you want to add padding below the
     * BottomNavigationView, otherwise it will be placed under the system navigation bar.
     */
    fun addNavigationBarPadding(view: View, bottomPadding: Int = 0) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // The padding is recomputed on each insets dispatch, so the original bottom padding of
            // the layout is overwritten, not added to.
            v.updatePadding(bottom = bottomInset + bottomPadding)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Adds padding that matches the height of the system navigation bar at the bottom of the screen,
     * plus [bottomPadding], and padding that matches the height of the system status bar, plus
     * [topPadding].
     */
    fun addBothPaddings(view: View, topPadding: Int = 0, bottomPadding: Int = 0) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom are set; left and right padding are kept as they are, so side
            // insets in landscape are not handled here.
            v.updatePadding(
                top = systemBarsInsets.top + topPadding,
                bottom = systemBarsInsets.bottom + bottomPadding
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Dynamically update the status bar padding of the given [view], clearing it if [show] is false
     * and adding padding that matches the height of the system status bar, plus [bottomPadding]
     */
    fun updateStatusBarPadding(view: View, show: Boolean, bottomPadding: Int = 0) {
        if (show) {
            // Root insets are null until the view is attached, and then nothing is changed, so
            // this should run after attachment.
            val statusBarHeight = ViewCompat.getRootWindowInsets(view)?.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )?.top
            statusBarHeight?.let {
                view.updatePadding(top = it + bottomPadding)
            }
        } else {
            // Clearing sets top padding to zero, which also removes any padding the layout
            // declared.
            view.updatePadding(top = 0)
        }
    }

    /**
     * Enable edge-to-edge for an activity
     * @param isLightStatusBar The colour of the status bar.
     * Pass false for white icons on dark status bar, or true for black icons on light status bar.
     */
    fun AppCompatActivity.enableEdgeToEdgeWhiteIcons(isLightStatusBar: Boolean = true) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
                detectDarkMode = { !isLightStatusBar },
            )
        )
    }

    /**
     * Enable edge-to-edge for a dialog fragment
     * @param isLightStatusBar The colour of the status bar.
     * Pass false for white icons on dark status bar, or true for black icons on light status bar.
     */
    fun DialogFragment.enableEdgeToEdgeWhiteIcons(isLightStatusBar: Boolean = true) {
        // The dialog and its window exist only after the dialog is created, so calling this
        // earlier does nothing.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding is zeroed so the dialog content draws under the system bars; the insets
                // are passed on unchanged for children to use.
                view.setPadding(0, 0, 0, 0)
                insets
            }
            ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars =
                isLightStatusBar
        }
    }
}
