/*
 * A themed button that shows either a text button or a loading container, configured by XML
 * attributes or by its properties. The init block reads title, variant, loading and enabled flags
 * from the FAButtonView styleable. Assigning variant calls refreshDrawableState, whose override
 * reruns setDesign so background, text colour, progress tint, elevation and the inner button's
 * enabled flag follow the chosen style. isLoading swaps which of the two children is visible, and
 * click listeners set on this view go to the inner button.
 */
package com.garmerex.gdpc.fa.lib.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewFaButtonBinding

@SuppressLint("ViewConstructor")
class FAButtonView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * Declared before the init block, so the layout is inflated before attributes are applied.
     */
    private val binding: ViewFaButtonBinding = bind()

    fun setTitle(title: String?) {
        binding.button.text = title
    }

    /**
     * setDesign treats FA_BUTTON_VARIANT_PRIMARY as primary and every other value, including
     * unknown ones, as secondary.
     */
    var variant: Int = FA_BUTTON_VARIANT_PRIMARY
        set(value) {
            field = value
            refreshDrawableState()
        }

    var isLoading: Boolean = false
        set(value) {
            toggleLoading(value)
            field = value
        }

    // ******************************************************** //
    // Data setting
    // ******************************************************** //
    init {
        val array = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.FAButtonView, 0, 0)
        setTitle(array.getString(R.styleable.FAButtonView_title))
        variant = array.getInt(R.styleable.FAButtonView_variant, FA_BUTTON_VARIANT_PRIMARY)
        isLoading = array.getBoolean(R.styleable.FAButtonView_isLoading, false)
        // Defaults to false, so a button declared without isButtonEnabled starts disabled.
        // View.setEnabled refreshes the drawable state, which reruns setDesign to update elevation
        // and the inner button.
        isEnabled = array.getBoolean(R.styleable.FAButtonView_isButtonEnabled, false)
        array.recycle()
        // Lets children draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    // ******************************************************** //
    // Setup
    // ******************************************************** //
    private fun toggleLoading(loading: Boolean) {
        binding.button.visibility = if (loading) { View.GONE } else { View.VISIBLE }
        binding.loadingContainer.visibility = if (loading) { View.VISIBLE } else { View.GONE }
    }

    // Inflate view from resources
    private fun bind(): ViewFaButtonBinding {
        return ViewFaButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        setDesign(this.variant)
    }

    private fun setDesign(variant: Int) {
        // The indexes 0, 1 and 2 used below follow this array's order: background, color,
        // elevation.
        val attrs = intArrayOf(android.R.attr.background, android.R.attr.color, android.R.attr.elevation)
        val array = when (variant) {
            FA_BUTTON_VARIANT_PRIMARY -> {
                context.obtainStyledAttributes(R.style.Mobile_Bold_Body_300_PrimaryButton, attrs)
            }
            else -> {
                context.obtainStyledAttributes(R.style.Mobile_Bold_Body_300_SecondaryButton, attrs)
            }
        }
        with (binding) {
            loadingContainer.background = array.getDrawable(0)
            button.background = array.getDrawable(0)
            button.setTextColor(array.getColorStateList(1))
            progressBar.indeterminateTintList = array.getColorStateList(1)
            // A disabled button gets no elevation; an enabled one uses the style's elevation, or 0
            // when the style sets none.
            if (!isEnabled) {
                button.elevation = 0f
                loadingContainer.elevation = 0f
            } else {
                button.elevation = array.getDimension(2, 0f)
                loadingContainer.elevation = array.getDimension(2, 0f)
            }
            button.isEnabled = isEnabled
        }
        array.recycle()
    }

    // ******************************************************** //
    // Public setting
    // ******************************************************** //
    override fun setOnClickListener(l: OnClickListener?) {
        // Taps only reach the listener through the inner button, which is GONE while loading.
        binding.button.setOnClickListener(l)
    }

    companion object {
        const val FA_BUTTON_VARIANT_PRIMARY = 0
        const val FA_BUTTON_VARIANT_SECONDARY = 1
    }
}
