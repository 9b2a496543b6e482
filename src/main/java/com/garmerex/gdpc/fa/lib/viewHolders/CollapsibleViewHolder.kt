/*
 * Binds an expandable section showing a title, a description and a language label. Tapping the
 * title folds the lower part open or shut, and tapping the opened part reads the description
 * aloud. Whether speech is offered comes from the text-to-speech status fixed when the holder is
 * made.
 */
package com.garmerex.gdpc.fa.lib.viewHolders

import android.speech.tts.TextToSpeech
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewCollapsibleBinding
import com.garmerex.gdpc.fa.lib.adapters.CollapsibleModel

/**
 * Populates an instance of the xml file `view_collapsible` with the information contained within
 * its corresponding [CollapsibleModel]
 *
 */
internal class CollapsibleViewHolder(
    val ttsState: Int,
    val binding: ViewCollapsibleBinding,
    val speaker: (text: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun populate(data: CollapsibleModel) {
        val drawableClosed = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chevron_down)
        val drawableOpen = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chevron_up)

        // Sets the bottom margin to spacing_300 on every bind and keeps the other three margins.
        val dimen = binding.root.context.resources.getDimensionPixelSize(R.dimen.spacing_300)
        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            dimen
        )

        binding.title.text = data.title
        binding.description.text = data.description
        binding.language.text = data.language

        // Each bind starts collapsed, so a recycled holder never keeps a previous row's open
        // state.
        binding.bottomFoldableView.visibility = View.GONE
        binding.speaker.visibility = if (ttsState == TextToSpeech.SUCCESS) View.VISIBLE else View.GONE
        // Folding is only wired up when both description and language are non-empty.
        if (data.description.isNullOrEmpty().not() && data.language.isNullOrEmpty().not()) {
            // Starts with the closed chevron, as the section starts collapsed.
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableClosed, null)
            binding.title.setOnClickListener {
                binding.bottomFoldableView.visibility = if (binding.bottomFoldableView.isVisible) View.GONE else View.VISIBLE
                if (binding.bottomFoldableView.isVisible) {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableOpen, null)
                } else {
                    binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableClosed, null)
                }
            }

            // Speech goes through the caller's speaker callback and happens only when TTS
            // initialised with SUCCESS.
            binding.bottomFoldableView.setOnClickListener {
                if (ttsState == TextToSpeech.SUCCESS) {
                    speaker(data.description)
                }
            }
        } else {
            // Clears the chevron and swaps in an empty listener, so a recycled holder drops the
            // toggle it had before.
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding.title.setOnClickListener {  }
        }
    }
}
