/*
 * A quiz answer option that wraps a CheckBox and a Lottie animation in an inflated layout and
 * exposes them through Checkable. Construction inflates the layout. init then inserts the checkbox
 * at the front of subcontainer, appends the animation and shifts the label left. Checked state
 * lives only in the inner CheckBox, which setChecked, isChecked and toggle read or write; taps on
 * the container toggle it. setCorrectAnswer and setWrongAnswer swap the background and checkbox
 * icon and play a tick or cross animation. checkChangeListenerEnabled lets callers change state
 * without notifying the stored listener.
 */
package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewQuizCheckboxBinding

class CheckBoxAnimatedView : FrameLayout, Checkable {

    /**
     * Property initializers run before either constructor body, so init can already use binding;
     * checkbox and animation are lateinit because init creates them.
     */
    private val binding = bind()
    private lateinit var checkbox: CheckBox
    private lateinit var animation: LottieAnimationView

    /**
     * Kept so checkChangeListenerEnabled can detach the listener and later reattach the same one.
     */
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun bind(): ViewQuizCheckboxBinding {
        return ViewQuizCheckboxBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun init() {
        binding.container.setOnClickListener { toggle() }

        // Built in code with the radio button style attribute as its default style, and with its
        // background removed.
        checkbox = CheckBox(context, null, R.attr.radioButtonStyle).apply {
            setTextAppearance(R.style.Mobile_Bold_Body_300)
            background = null
        }
        // Index 0 places the checkbox before any children the layout already declares in
        // subcontainer.
        binding.subcontainer.addView(checkbox, 0)

        animation = LottieAnimationView(context, null).apply {
            // The MATCH_PARENT sizes are overwritten just below by checkbox_animation_size, so
            // only the centre gravity is kept. FrameLayout.LayoutParams is a MarginLayoutParams,
            // so the cast succeeds and the right margin is applied.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            layoutParams.width = this.context.resources.getDimensionPixelSize(R.dimen.checkbox_animation_size)
            layoutParams.height = this.context.resources.getDimensionPixelSize(R.dimen.checkbox_animation_size)
            val margin = this.context.resources.getDimensionPixelSize(R.dimen.spacing_300)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, margin, 0)
        }
        binding.subcontainer.addView(animation)

        // The label gets a negative left margin of spacing_600, pulling it left by that many
        // pixels. If its params do not support margins, the safe cast skips this.
        val margin = context.resources.getDimensionPixelSize(R.dimen.spacing_600)
        (binding.tvLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(-margin, 0, 0, 0)
    }

    private fun animateJson(jsonId: Int) {
        animation.setAnimation(jsonId)
        animation.playAnimation()
    }

    override fun setChecked(checked: Boolean) {
        checkbox.isChecked = checked
    }

    override fun isChecked(): Boolean {
        return checkbox.isChecked
    }

    override fun toggle() {
        checkbox.isChecked = !checkbox.isChecked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
        // Besides storing the listener, this installs it on the checkbox immediately, replacing
        // any earlier one.
        checkbox.setOnCheckedChangeListener(listener)
    }

    fun checkChangeListenerEnabled(isEnabled: Boolean) {
        // With false, setChecked and toggle change state without calling the stored listener; true
        // restores the last listener passed to setOnCheckedChangeListener.
        checkbox.setOnCheckedChangeListener(if (isEnabled) onCheckedChangeListener else null)
    }

    // ********************************************** //
    // Text
    // ********************************************** //
    fun setText(text: String) {
        binding.tvLabel.text = text
    }

    // ********************************************** //
    // CheckBox
    // ********************************************** //
    fun setCorrectAnswer() {
        setView(R.drawable.correct_option_background, R.drawable.ic_correct_answer, R.raw.tick)
    }

    fun setWrongAnswer() {
        setView(R.drawable.wrong_option_background, R.drawable.ic_wrong_answer, R.raw.cross)
    }

    private fun setView(back: Int, img: Int, jsonAnim: Int) {
        // The cast requires the parent to be a LinearLayout, otherwise it throws
        // ClassCastException. The params are assigned back so the zeroed margins trigger a new
        // layout.
        val params = layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        layoutParams = params

        binding.container.background = ContextCompat.getDrawable(context, back)
        checkbox.buttonDrawable = ContextCompat.getDrawable(context, img)
        animateJson(jsonAnim)
    }

    /**
     * The container is disabled too, because its click listener toggles the checkbox regardless of
     * this view's own enabled flag.
     */
    override fun setEnabled(enabled: Boolean) {
        checkbox.isEnabled = enabled
        checkbox.isFocusable = enabled
        binding.container.isEnabled = enabled
        binding.container.isFocusable = enabled
        super.setEnabled(enabled)
    }
}
