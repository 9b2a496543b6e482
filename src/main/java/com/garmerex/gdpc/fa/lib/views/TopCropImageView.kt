/*
 * Scales the image uniformly so that it fills the padded area with its top-left corner pinned,
 * cropping any overflow on the right or bottom.
 */
package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView(
    context: Context,
    attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        super.setFrame(l, t, r, b)
        val matrix = Matrix()
        val scale: Float

        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        // Without an image there is nothing to scale.
        val drawable = drawable ?: return true
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Cross-multiplying compares aspect ratios. A 200x100 image in a 300x300 area gives 60000
        // > 30000, so it is scaled by 3 to fit the height and 300 px are cut on the right. A
        // 100x200 image is scaled to fit the width instead.
        scale = if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            viewHeight / drawableHeight.toFloat()
        } else {
            viewWidth / drawableWidth.toFloat()
        }

        matrix.setScale(scale, scale)
        imageMatrix = matrix
        return true
    }
}
