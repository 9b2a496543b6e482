package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.setPadding
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewProgressTitleBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.getProgress

/**
 * Component that includes an image, an overlay, a title, a subtitle, and a progress bar.
 *
 * @param context
 * @param attributeSet
 * 
 */
class ProgressTitleView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * Attached to this layout at inflation so setters can update the child views during init.
     */
    private val binding = ViewProgressTitleBinding.inflate(LayoutInflater.from(context), this, true)

    /** The background image */
    var image: Drawable? = null
        set(value) {
            // A null image keeps whatever image was already shown.
            if (value != null)
                binding.image.setImageDrawable(value)
            field = value
        }

    /** The overlay icon */
    var icon: Drawable? = null
        set(value) {
            // Unlike image, null is passed through and clears the badge.
            binding.badge.setImageDrawable(value)
            field = value
        }

    /** The title */
    var title: String? = null
        set(value) {
            binding.title.text = value; field = value
        }

    /** The subtitle */
    var subtitle: String? = null
        set(value) {
            // Setting any value, even null, makes the subtitle visible.
            binding.subtitle.visibility = VISIBLE; binding.subtitle.text = value; field = value
        }

    /** The Progress */
    var progress: Int = -1
        set(value) {
            // Drawn only when both values are valid. Routing through subtitle also makes the
            // subtitle visible, so 1 of 3 shows the topics-complete text with 1 and 3.
            if (value >= 0 && progressMax > 0) {
                binding.progressBar.visibility = VISIBLE
                binding.progressBar.progress = getProgress(value, progressMax)
                this.subtitle = Localisation.get(
                    "TOPICS_COMPLETE_PARAMETERIZED",
                    "NUMERATOR" to value.toString(),
                    "DENOMINATOR" to progressMax.toString()
                )
            }
            // Kept even when nothing is drawn so a later progressMax can use it.
            field = value
        }

    /** The maximum progress */
    var progressMax: Int = -1
        set(value) {
            // Reads the stored progress; the new maximum reaches the field only after this block.
            if (value > 0 && progress >= 0) {
                binding.progressBar.visibility = VISIBLE
                binding.progressBar.progress = getProgress(progress, value)
                this.subtitle = Localisation.get(
                    "TOPICS_COMPLETE_PARAMETERIZED",
                    "NUMERATOR" to progress.toString(),
                    "DENOMINATOR" to value.toString()
                )
            }
            field = value
        }

    init {

        // Read defined attributes
        val array =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.ProgressTitleView, 0, 0)

        title = array.getString(R.styleable.ProgressTitleView_title)
        // Read before progressMax so the bar is drawn once both attributes are set.
        progress = array.getInt(R.styleable.ProgressTitleView_progress, -1)
        progressMax = array.getInt(R.styleable.ProgressTitleView_progress_max, -1)
        image = array.getDrawable(R.styleable.ProgressTitleView_image)
        icon = array.getDrawable(R.styleable.ProgressTitleView_icon)
        array.recycle()

        // Clips the image to its outline, so a shaped background cuts off the image corners.
        binding.image.clipToOutline = true
    }

    /**
     * Convenience method for setting the image from a [MediaContent.Companion.Media][Media] ID.
     *
     * @param media The ID of the resource
     */
    fun setImage(media: Int) {
        // The image field is not updated and keeps its previous value.
        MediaContent.resolveImage(context, media, binding.image)
    }

    /**
     * Convenience method for setting the icon from a [MediaContent.Companion.Media][Media] ID.
     *
     * @param media The ID of the resource
     */
    fun setIcon(media: Int, placeHolder: Drawable? = null) {
        MediaContent.resolveImage(context, media, binding.badge, placeHolder)
    }

    /**
     * Updates the badge to have no border / padding
     */
    fun setNoBorder() {
        // Together with zero padding, the badge image fills its whole bounds.
        binding.badge.strokeWidth = 0f
        binding.badge.setPadding(0)
    }

    /**
     * Hide/show the action button
     */
    fun showActionButton(show: Boolean) {
        binding.toolbarAction.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Set the on click callback for the action
     */
    fun setActionButtonClickListener(callback: () -> Unit) {
        // Each call replaces the previous listener.
        binding.toolbarAction.setOnClickListener {
            callback()
        }
    }
}
