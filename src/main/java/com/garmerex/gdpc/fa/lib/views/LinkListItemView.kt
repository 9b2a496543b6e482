package com.garmerex.gdpc.fa.lib.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewLinkListItemBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.getProgress

/**
 * A view corresponding to a list item.
 *
 * The list item consists of an icon, a title, a subtitle, and a progress bar
 *
 * @param context
 * @param attributeSet
 * 
 */
class LinkListItemView(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet)
{
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * and the setters below can reach them as soon as init runs.
     */
    private val binding = ViewLinkListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /** The title text */
    fun setTitle(title : String?) {binding.title.text = title}

    /** The subtitle text */
    var subtitle : String? = null
        set(value) {
            // A null subtitle leaves the view's visibility and text unchanged; it is never hidden
            // again here.
            if (value != null) {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = value
            }
            field = value
        }

    /** The icon / thumbnail */
    var icon : Drawable? = null
        set(value) {
            // Hidden first so that setting null clears a previously shown icon.
            binding.icon.visibility = View.GONE
            if (value != null) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageDrawable(value)
            }
            field = value
        }

    /** The current progress (i.e. how many the user has finished) */
    var progress = -1
        set(value) {
            // Progress and its maximum can arrive in either order, so each setter draws only once
            // both are valid; -1 means unset. With 3 of 5 the label shows the FRACTION string with
            // 3 and 5.
            if (value >= 0 && progressMax > 0) {
                binding.progressContainer.visibility = View.VISIBLE
                binding.progressBar.progress = getProgress(value, progressMax)
                binding.progressText.text = Localisation.get("FRACTION", "NUMERATOR" to value.toString(), "DENOMINATOR" to progressMax.toString())
            }
            // The field is stored even when nothing is drawn, so a later progressMax can use it.
            field = value
        }

    /** The max progress */
    var progressMax = -1
        set(value) {
            // Reads the stored progress, which must already be set, and passes the new value
            // because the field is written only after this block.
            if (value > 0 && progress >= 0) {
                binding.progressContainer.visibility = View.VISIBLE
                binding.progressBar.progress = getProgress(progress, value)
                binding.progressText.text = Localisation.get("FRACTION", "NUMERATOR" to progress.toString(), "DENOMINATOR" to value.toString())
            }
            field = value
        }

    /**
     * Attributes are read in this order so that progress is stored before progressMax, letting the
     * progressMax setter draw the bar.
     */
    init {

        // Read from the style attributes
        @SuppressLint("WrongConstant") val array = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.LinkListItemView, 0, 0)

        setTitle(array.getString(R.styleable.LinkListItemView_title))
        subtitle = array.getString(R.styleable.LinkListItemView_subtitle)
        icon = array.getDrawable(R.styleable.LinkListItemView_icon)
        // -1 is the unset default that keeps the progress container hidden.
        progress = array.getInt(R.styleable.LinkListItemView_progress, -1)
        progressMax = array.getInt(R.styleable.LinkListItemView_progress_max, -1)
        array.recycle()
    }

    /**
     * The listener is put on the inflated root so the whole row responds, not only this layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }

    /**
     * Convenience method for setting the icon from a [MediaContent.Companion.Media][Media] ID.
     *
     * @param media The ID of the media
     * @param placeHolder If the image fails or is not supported, this placeholder is used
     */
    fun setIcon(media : Int, placeHolder : Drawable? = null) {
        // The icon field is not updated here, so it can differ from what is shown.
        MediaContent.resolveImage(context, media, binding.icon, placeHolder)
        // Shown even before the image resolves, so the placeholder or loaded image is visible.
        binding.icon.visibility = View.VISIBLE
    }
}
