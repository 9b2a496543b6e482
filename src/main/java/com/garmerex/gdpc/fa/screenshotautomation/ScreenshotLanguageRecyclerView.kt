/*
 * Shows a checkbox list of languages and keeps a caller-owned set of selected languages in step
 * with the boxes. Each change to the set ends by calling the listener with whether any language is
 * selected, whether the change comes from a single box click or from all(). The listener also runs
 * once when the adapter is built. Box clicks edit the set directly, while all() rewrites the set
 * and asks the list to rebind every row.
 */
package com.garmerex.gdpc.fa.screenshotautomation

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.databinding.ViewLanguageSelectorBinding

class ScreenshotLanguageRecyclerView(
    private val allLanguages: List<Language>,
    private val selectedLanguages: MutableSet<Language>,
    private val onStateChangedListener: (anyItemsSelected: Boolean) -> Unit
) : RecyclerView.Adapter<ScreenshotLanguageRecyclerView.ViewHolder>() {

    init {
        onStateChangedListener(isAnyItemSelected())
    }

    private fun isAnyItemSelected() = selectedLanguages.size > 0

    class ViewHolder(private val binding: ViewLanguageSelectorBinding, private val onStateChangedListener: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup, onStateChangedListener: () -> Unit) : this(
            ViewLanguageSelectorBinding.inflate(parent.inflater(), parent, false), onStateChangedListener
        )

        fun populateUi(language: Language, selectedLanguages: MutableSet<Language>) {
            binding.checkbox.text = language.name
            // Each bind resets the box from the set, so a recycled row always shows the set's
            // state rather than the state of the language it showed before.
            binding.checkbox.isChecked = language in selectedLanguages
            binding.checkbox.setOnClickListener {
                if ((it as CheckBox).isChecked)
                    selectedLanguages.add(language)
                else
                    selectedLanguages.remove(language)
                onStateChangedListener()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent) { onStateChangedListener(isAnyItemSelected()) }

    override fun getItemCount() = allLanguages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.populateUi(allLanguages[position], selectedLanguages)

    /**
     * Toggles by size only: the set is cleared when it holds as many entries as the list, and
     * filled otherwise. For example, with 3 languages and 2 selected, all 3 become selected.
     */
    fun all() {
        if (allLanguages.size == selectedLanguages.size) deselectAll()
        else selectAll()
        onStateChangedListener(isAnyItemSelected())
    }

    private fun selectAll() {
        selectedLanguages.clear()
        selectedLanguages.addAll(allLanguages)
        notifyItemRangeChanged(0, allLanguages.size)
    }

    private fun deselectAll() {
        selectedLanguages.clear()
        notifyItemRangeChanged(0, allLanguages.size)
    }
}
