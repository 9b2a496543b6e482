package com.garmerex.gdpc.fa.fragments.guidedtour

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.lib.Localisation

/**
 * One step of the guided tour: a tooltip over the bar that holds [anchor], with the step's icon
 * above the anchor, its localised text, and previous / next buttons. Previous hands the step
 * before this one (null on the first step) to onPrevious; next hands the step after this one
 * (null on the last step) and this dialog to onNext.
 */
class GuideTooltipDialog private constructor(
    activity: Activity,
    config: Config,
    anchor: View,
    parent: View,
    onPrevious: (Config?) -> Unit,
    onNext: (Config?, GuideTooltipDialog) -> Unit
) : Dialog(activity) {

    /**
     * The tour's steps and the new-notification tooltip; itemId is the view each one points at.
     */
    enum class Config(val itemId: Int, val icon: Int) {
        LEARN(R.id.navigation_learn, R.drawable.ic_guide_learn),
        EMERGENCY(R.id.navigation_emergency, R.drawable.ic_guide_emergency),
        PROFILE(R.id.navigation_profile, R.drawable.ic_guide_profile),
        MORE(R.id.navigation_more, R.drawable.ic_guide_more),
        NOTIFICATION(R.id.notification_button, R.drawable.ic_guide_notification),
        NEW_NOTIFICATION(R.id.notification_button, R.drawable.ic_guide_notification)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.balloon_tooltip_guide, null)
        setContentView(view)

        // The tour order; NEW_NOTIFICATION is not in it, so it has neither a previous nor a next
        // step.
        val steps = listOf(Config.LEARN, Config.EMERGENCY, Config.PROFILE, Config.MORE, Config.NOTIFICATION)
        // This is -1 for NEW_NOTIFICATION, and getOrNull(-2) is null, so it gets no previous step.
        val index = steps.indexOf(config)
        val previous = steps.getOrNull(index - 1)
        // The index check stops a step outside the tour from getting steps[0], LEARN, as its next
        // step.
        val next = if (index >= 0) steps.getOrNull(index + 1) else null

        // Keys are built from the enum name, for example GUIDE_LEARN_TITLE. Renaming a constant
        // needs matching localisation keys.
        ViewCompat.requireViewById<TextView>(view, R.id.tv_title).text = Localisation.get("GUIDE_${config.name}_TITLE")
        ViewCompat.requireViewById<TextView>(view, R.id.tv_description).text = Localisation.get("GUIDE_${config.name}_DESCRIPTION")

        ViewCompat.requireViewById<Button>(view, R.id.ctf_previous).apply {
            visibility = if (previous == null) View.GONE else View.VISIBLE
            text = Localisation.get("GUIDE_PREVIOUS_BUTTON")
            setOnClickListener { onPrevious(previous) }
        }
        ViewCompat.requireViewById<Button>(view, R.id.ctf_next).apply {
            // The last step and NEW_NOTIFICATION show Done, and onNext then receives null.
            text = Localisation.get(if (next == null) "DONE_BUTTON" else "GUIDE_NEXT_BUTTON")
            setOnClickListener { onNext(next, this@GuideTooltipDialog) }
        }

        // The icon is moved over the anchor's centre, so the tooltip points at what it explains.
        val location = IntArray(2)
        // The anchor's screen position is read once, when the dialog is built.
        anchor.getLocationOnScreen(location)
        val anchorCentre = location[0] + anchor.width / 2f
        ViewCompat.requireViewById<ImageView>(view, R.id.iv_guide).apply {
            setImageResource(config.icon)
            // This waits for layout, since the icon's width is not known before it. For example,
            // an anchor centre of 540 and an icon width of 48 put x at 516. x is relative to the
            // icon's parent, so this lines up while the content starts at the screen's left edge.
            doOnLayout { x = anchorCentre - it.width / 2f }
        }

        // The tooltip spans the screen width, just above a bar in the lower half of the screen or
        // just below a bar in the upper half.
        parent.getLocationOnScreen(location)
        // The root view's height stands in for the screen height.
        val screenHeight = parent.rootView.height
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes = attributes.apply {
                // For a bar in the lower half, y is measured up from the bottom edge. With height
                // 2000 and bar top 1850, y is 150, so the tooltip sits just above the bar.
                if (location[1] > screenHeight / 2) {
                    gravity = Gravity.BOTTOM
                    y = screenHeight - location[1]
                } else {
                    gravity = Gravity.TOP
                    // For a bar in the upper half, y is the bar's bottom edge. A top of 100 and a
                    // height of 56 give 156.
                    y = location[1] + parent.height
                }
            }
        }
    }

    companion object {
        /**
         * Builds the tooltip for [config]; the [previous] step's dialog, if any, is dismissed so
         * only one step shows at a time.
         */
        fun getInstance(
            activity: Activity,
            config: Config,
            anchor: View,
            parent: View,
            previous: GuideTooltipDialog?,
            onPrevious: (Config?) -> Unit,
            onNext: (Config?, GuideTooltipDialog) -> Unit
        ): GuideTooltipDialog {
            previous?.dismiss()
            return GuideTooltipDialog(activity, config, anchor, parent, onPrevious, onNext)
        }
    }
}
