/*
 * Shows a banner's title, subtitle and underlined link text, and makes the whole banner react to
 * taps. populate copies a BannerInfo into the three properties, whose setters push the values into
 * the inflated layout, then installs a click handler. That handler prefers the external link over
 * the internal one. An external link opens WebViewActivity, while an internal link is resolved by
 * getTabScreenFromLink into a GuideTooltipDialog.Config and handed to the caller's callback, so
 * navigation stays with the caller.
 */
package com.garmerex.gdpc.fa.lib.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garmerex.gdpc.fa.activities.WebViewActivity
import com.garmerex.gdpc.fa.databinding.BannerInfoBinding
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.getTabScreenFromLink
import com.garmerex.gdpc.fa.lib.models.bundle.BannerInfo

@SuppressLint("ViewConstructor")
class BannerInfoView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    /**
     * Declared before the properties so the layout exists when their setters first run.
     */
    private val binding: BannerInfoBinding = bind()

    /**
     * A null title leaves the previous text on screen; only the stored field changes.
     */
    var title: String? = null
        set(value) {
            if (value != null) {
                binding.title.text = value
            }
            field = value
        }

    /**
     * A non-null value makes the description visible, but a later null neither hides it nor clears
     * its text.
     */
    var description: String? = null
        set(value) {
            if (value != null) {
                binding.description.visibility = View.VISIBLE
                binding.description.text = value
            }
            field = value
        }

    var link: String? = null
        set(value) {
            if (value != null) {
                binding.link.visibility = View.VISIBLE
                binding.link.text = value
                // The underline flag is OR-ed in so any paint flags already on the text are kept.
                binding.link.paintFlags = binding.link.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            field = value
        }

    // ******************************************************** //
    // Data setting
    // ******************************************************** //
    fun populate(
        banner: BannerInfo,
        callback: (GuideTooltipDialog.Config) -> Unit
    ) {
        title = banner.title
        description = banner.subtitle
        link = banner.linkText
        // Each call replaces the previous listener, so populating again rebinds the tap to the
        // newest banner. When both links are null or empty, a tap does nothing.
        binding.root.setOnClickListener {
            if (!banner.externalLink.isNullOrEmpty()) {
                // Opens the external link in a web view
                context.startActivity(WebViewActivity.getIntent(context, banner.externalLink))
            } else if (!banner.internalLink.isNullOrEmpty()) {
                // Navigate to internal navigation
                // Resolve the tab screen from the link and hand it to the callback
                val config = getTabScreenFromLink(banner.internalLink)
                callback(config)
            }
        }
    }

    // ******************************************************** //
    // Setup
    // ******************************************************** //
    // Inflate view from resources
    private fun bind(): BannerInfoBinding {
        // Passing this view as parent with attach set to true adds the inflated layout as this
        // LinearLayout's child.
        return BannerInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
