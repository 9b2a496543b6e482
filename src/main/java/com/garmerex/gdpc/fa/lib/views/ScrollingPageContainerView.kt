/*
 * Wraps inflated content under a toolbar that starts transparent, with its title hidden, and fades
 * to a solid color once the attached scroll view passes a threshold. setScrollView installs the
 * scroll listener, and that listener calls showToolbar or hideToolbar. The isShowingToolbar flag
 * makes each of these act only when the state changes, so the animations do not restart on every
 * scroll event. Children added to this view after construction are placed inside the inflated
 * layout's root.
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
import com.garmerex.gdpc.fa.databinding.ViewScrollingPageContainerBinding

/**
 * View that follows a scrollView to show/hide the toolbar on scrolling.
 */
class ScrollingPageContainerView(context: Context, attributeSet: AttributeSet?): ConstraintLayout(context, attributeSet) {

    private val binding = ViewScrollingPageContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private val transparentColor = ContextCompat.getColor(context, R.color.transparent)
    private val whiteColor = ContextCompat.getColor(context, R.color.neutral_300)

    private var isShowingToolbar = false

    private var scrollView: NestedScrollView? = null

    /**
     * The listener is registered before scrollView is stored, and on each event it reads the
     * stored scrollView to measure the content.
     */
    fun setScrollView(value: NestedScrollView?) {
            value?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val firstChild = scrollView?.getChildAt(0) as? ViewGroup
                val child = firstChild?.getChildAt(0)

                // Min height based on 70% of child height (arbitrary).
                val scrollThreshold = if (firstChild != null && child != null) child.measuredHeight * 0.7f else 0f
                if (scrollThreshold > 0) {
                    if (scrollY > scrollThreshold) {
                        showToolbar()
                    } else {
                        hideToolbar()
                    }
                }
            }

            scrollView = value
    }

    fun setTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    init {
        // Initialize toolbar.
        binding.toolbar.setBackgroundColor(transparentColor)
        binding.toolbarTitle.alpha = 0f
        binding.toolbarBack.background = ContextCompat.getDrawable(context, R.drawable.rounded_white_background)
    }

    private fun showToolbar() {
        if (!isShowingToolbar) {
            // Fade in toolbar.
            ObjectAnimator.ofArgb(binding.toolbar, "backgroundColor", transparentColor, whiteColor)
                .setDuration(200)
                .start()
            ObjectAnimator.ofFloat(binding.toolbarTitle, "alpha", 0f, 1f)
                .setDuration(200)
                .start()
            // The back button's rounded background is present only while the toolbar is
            // transparent, and hideToolbar puts it back.
            binding.toolbarBack.background = null

            isShowingToolbar = true
        }
    }

    private fun hideToolbar() {
        if (isShowingToolbar) {
            // Fade out toolbar.
            ObjectAnimator.ofArgb(binding.toolbar, "backgroundColor", whiteColor, transparentColor)
                .setDuration(200)
                .start()
            ObjectAnimator.ofFloat(binding.toolbarTitle, "alpha", 1f, 0f)
                .setDuration(200)
                .start()
            binding.toolbarBack.background = ContextCompat.getDrawable(context, R.drawable.rounded_white_background)

            isShowingToolbar = false
        }
    }

    fun setOnBackButton(callback: () -> Unit) {
        binding.toolbarBack.setOnClickListener {
            callback()
        }
    }

    fun setOnCloseButton(callback: () -> Unit) {
        binding.closeButton.setOnClickListener {
            callback()
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams) {
        // Need to add view to binding
        if (binding == null) super.addView(child, index, params)
        else binding.root.addView(child, index, params)
    }

    fun showBackButton(show: Boolean) {
        binding.toolbarBack.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showCloseButton(show: Boolean) {
        binding.closeButton.visibility = if (show) View.VISIBLE else View.GONE
    }
}
