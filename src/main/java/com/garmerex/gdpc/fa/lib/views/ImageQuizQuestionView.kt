/*
 * A selectable image-and-title quiz option whose look follows a QuestionOptionState. XML
 * attributes supply the starting title, image and state. After that, taps on the root switch
 * between EMPTY and SELECTED and set isChecked to match. Writing state runs updateState, which
 * sets the border drawable's level and the title colours from the state. Writing isChecked
 * notifies onCheckedChangeListener unless isCheckChangeListenerEnabled is false. setImage can also
 * load an image from a media string with a placeholder.
 */
package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewImageQuizQuestionBinding
import com.garmerex.gdpc.fa.lib.MediaContent

class ImageQuizQuestionView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /**
     * Declared first so the layout is inflated before the init block applies attributes.
     */
    val binding: ViewImageQuizQuestionBinding = bind()

    var title: String? = null
        set(value) {
            binding.title.text = value
            field = value
        }

    var image: Drawable? = null
        set(value) {
            if (value != null) {
                binding.image.setImageDrawable(value)
            }
            field = value
        }

    var state: QuestionOptionState = QuestionOptionState.EMPTY
        set(value) {
            updateState(value)
            field = value
        }

    /**
     * The listener gets the new value before the field is updated, and it fires on every
     * assignment, even when the value is unchanged.
     */
    var isChecked: Boolean = false
        set(value) {
            if (this.isCheckChangeListenerEnabled) {
                onCheckedChangeListener?.invoke(value)
            }
            field = value
        }

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    /**
     * When false, isChecked still changes but the listener is not called.
     */
    var isCheckChangeListenerEnabled: Boolean = true

    // ******************************************************** //
    // Data setting
    // ******************************************************** //
    init {
        val array = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.ImageQuizQuestionView, 0, 0)
        title = array.getString(R.styleable.ImageQuizQuestionView_title)
        image = array.getDrawable(R.styleable.ImageQuizQuestionView_image)
        // A selection_state that fromInt cannot map gives null, which falls back to EMPTY.
        state = QuestionOptionState.fromInt(
            array.getInt(R.styleable.ImageQuizQuestionView_selection_state, 0)
        ) ?: QuestionOptionState.EMPTY
        array.recycle()
        isClickable = true
        // The listener sits on the inflated root, yet it checks this view's isClickable, so
        // setting that false blocks toggling. Only EMPTY and SELECTED respond to taps. state is
        // assigned before isChecked, so the listener runs after the new look is applied.
        binding.root.setOnClickListener {
            if (isClickable) {
                if (state == QuestionOptionState.SELECTED) {
                    state = QuestionOptionState.EMPTY
                    this.isChecked = false
                } else if (state == QuestionOptionState.EMPTY) {
                    state = QuestionOptionState.SELECTED
                    this.isChecked = true
                }
            }
        }
    }

    // ******************************************************** //
    // Operations
    // ******************************************************** //
    private fun updateState(value: QuestionOptionState) {
        // A fresh drawable is fetched on each change, and its level is set to the state's index so
        // the resource can vary with the state.
        val drawable = ContextCompat.getDrawable(context, R.drawable.image_indicator_border)
        drawable?.level = value.index
        binding.image.foreground = drawable
        binding.title.setTextColor(ContextCompat.getColor(context, value.textColor))
        binding.title.setBackgroundColor(ContextCompat.getColor(context, value.backColor))
    }

    fun setImage(media: String) {
        // This does not update the image property, which only tracks drawables assigned to it
        // directly.
        MediaContent.resolveImage(context, media, binding.image, ContextCompat.getDrawable(context, R.drawable.placeholder))
    }

    // ******************************************************** //
    // Setup
    // ******************************************************** //
    // Inflate view from resources
    private fun bind(): ViewImageQuizQuestionBinding {
        return ViewImageQuizQuestionBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
