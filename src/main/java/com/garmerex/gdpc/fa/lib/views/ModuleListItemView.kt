package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garmerex.gdpc.fa.databinding.ModuleListItemBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.getProgress

/**
 * A view corresponding to a list item.
 *
 * The list item consists of an image, a title, a subtitle and a progress bar
 *
 * @param context
 * @param attributeSet
 * 
 */
class ModuleListItemView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * Attached to this layout at inflation so the setters can update the child views at once.
     */
    private val binding = ModuleListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /** The title text */
    var title: String? = null
        set(value) {
            binding.title.text = value; field = value
        }

    /** The subtitle text */
    var subtitle: String? = null
        set(value) {
            binding.subtitle.text = value
            // Unlike the other views, an empty or null subtitle hides the label.
            binding.subtitle.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            field = value
        }

    /** The progress bar / label */
    var progress = -1
        set(value) {
            // Drawn only when both progress and its maximum are valid; the FRACTION text replaces
            // any subtitle text.
            if (value >= 0 && progressMax > 0) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = getProgress(value, progressMax)
                binding.subtitle.text = Localisation.get(
                    "FRACTION",
                    "NUMERATOR" to value.toString(),
                    "DENOMINATOR" to progressMax.toString()
                )
                binding.subtitle.visibility = View.VISIBLE
            }
            // Stored regardless, so progressMax set later can complete the display.
            field = value
        }

    /** The max progress */
    var progressMax = -1
        set(value) {
            // Uses the stored progress; the new maximum is only written to the field after this
            // block.
            if (value > 0 && progress >= 0) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = getProgress(progress, value)
                binding.subtitle.text = Localisation.get(
                    "FRACTION",
                    "NUMERATOR" to progress.toString(),
                    "DENOMINATOR" to value.toString()
                )
                binding.subtitle.visibility = View.VISIBLE
            }
            field = value
        }

    /** The image / thumbnail */
    var image: Drawable? = null
        set(value) {
            // A null image leaves any earlier image and visibility in place.
            if (value != null) {
                binding.image.visibility = View.VISIBLE
                binding.image.setImageDrawable(value)
            }
            field = value
        }


    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }

    /**
     * Convenience method for setting the image from a [MediaContent.Companion.Media][Media] ID.
     *
     * @param media The ID of the media
     */
    fun setImage(media : Int) {
        // Only the image view is updated; the image field keeps its previous value.
        MediaContent.resolveImage(context, media, binding.image)
    }
}
