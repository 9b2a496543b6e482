/*
 * Shows a small toolbar over tab content once the assigned scroll view passes half the height of
 * its first grandchild, and removes it again below that point. Assigning scrollView installs the
 * listener that drives showToolbar and hideToolbar, and isShowingToolbar makes each act only when
 * the state changes. Showing fades the bar in over 200 ms, while hiding resets it at once and sets
 * it to GONE. initialise restores the hidden look and scrolls back to the top.
 */
package com.garmerex.gdpc.fa.lib.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewScrollingTabFragmentBinding

/**
 * View that follows a scrollView (typically associated with a tab fragment) to show/hide the toolbar on scrolling.
 */
class ScrollingTabFragmentView(context: Context, attributeSet: AttributeSet?): ConstraintLayout(context, attributeSet) {

    private val binding = ViewScrollingTabFragmentBinding.inflate(LayoutInflater.from(context), this, true)
    private val transparentColor = ContextCompat.getColor(context, R.color.transparent)
    private val whiteColor = ContextCompat.getColor(context, R.color.neutral_300)

    private var isShowingToolbar = false
    private var showNotificationIcon = false

    var scrollView: NestedScrollView? = null
        set(value) {
            // The listener measures the stored scrollView's content on each event. With a first
            // grandchild 800 px tall the threshold is 400, and a threshold of 0 leaves the toolbar
            // as it is.
            value?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val firstChild = scrollView?.getChildAt(0) as? ViewGroup
                val child = firstChild?.getChildAt(0)

                // Min height based on 50% of child height (arbitrary).
                val scrollThreshold = if (firstChild != null && child != null) child.measuredHeight * 0.5f else 0f
                if (scrollThreshold > 0) {
                    if (scrollY > scrollThreshold) {
                        showToolbar()
                    } else {
                        hideToolbar()
                    }
                }
            }

            field = value
        }

    var title: String? = null
        set(value) {
            binding.toolbarTitle.text = value
            field = value
        }

    init {
        initialise()
    }

    private fun showToolbar() {
        if (!isShowingToolbar) {
            binding.toolbarSmall.visibility = View.VISIBLE

            // Fade in toolbar.
            ObjectAnimator.ofArgb(binding.toolbarSmall, "backgroundColor", transparentColor, whiteColor)
                .setDuration(200)
                .start()
            ObjectAnimator.ofFloat(binding.toolbarTitle, "alpha", 0f, 1f)
                .setDuration(200)
                .start()
            // The action icon fades in only if showActionButton(true) was called beforehand;
            // otherwise its alpha stays at 0, as set by initialise or hideToolbar.
            if (showNotificationIcon) {
                ObjectAnimator.ofFloat(binding.toolbarAction, "alpha", 0f, 1f)
                    .setDuration(200)
                    .start()
            }

            isShowingToolbar = true
        }
    }

    private fun hideToolbar() {
        if (isShowingToolbar) {
            // Hide toolbar immediately.
            binding.toolbarSmall.setBackgroundColor(transparentColor)
            binding.toolbarTitle.alpha = 0f
            if (showNotificationIcon) binding.toolbarAction.alpha = 0f

            binding.toolbarSmall.visibility = View.GONE

            isShowingToolbar = false
        }
    }

    fun showActionButton(show: Boolean) {
        // Only records the flag, and the icon's alpha changes on the next show or hide.
        showNotificationIcon = show
    }

    fun setOnActionButtonClick(callback: () -> Unit) {
        binding.toolbarAction.setOnClickListener {
            callback()
        }
    }

    fun setActionButtonIcon(icon: Int) {
        binding.toolbarAction.setImageResource(icon)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams) {
        // Need to add view to binding
        if (binding == null) super.addView(child, index, params)
        else binding.root.addView(child, index, params)
    }

    fun initialise() {
        // Reset toolbar.
        binding.toolbarSmall.setBackgroundColor(transparentColor)
        binding.toolbarTitle.alpha = 0f
        binding.toolbarAction.alpha = 0f
        binding.toolbarSmall.visibility = View.GONE

        // Reset scroll.
        scrollView?.smoothScrollTo(0, 0)
    }
}
