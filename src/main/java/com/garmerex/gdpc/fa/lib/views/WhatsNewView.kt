/*
 * Shows an image, a title and an info text from an inflated layout. The image comes from the image
 * XML attribute, with ic_whats_new_first_aid as the default, and the title and info are set in
 * code.
 */
package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewWhatsNewInfoBinding

class WhatsNewView(
        context: Context,
        attrs: AttributeSet? = null
): LinearLayout(context, attrs) {

    private val binding = ViewWhatsNewInfoBinding.inflate(LayoutInflater.from(context),
            this, true)

    init {
        // Load attributes from XML.
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.WhatsNewView, 0, 0)

        // Read fields from XML.
        val image = typedArray.getResourceId(R.styleable.WhatsNewView_image, R.drawable.ic_whats_new_first_aid)
        // The typed array is recycled once the resource id has been read, before the image is
        // applied.
        typedArray.recycle()
        setImage(image)
    }

    fun setImage(imageId: Int) {
        binding.ivImage.setImageResource(imageId)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setInfo(info: String) {
        binding.tvInfo.text = info
    }
}
