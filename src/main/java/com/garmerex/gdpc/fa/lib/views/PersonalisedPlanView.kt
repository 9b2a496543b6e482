package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmerex.gdpc.fa.databinding.ViewPlanPersonalisedBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.models.Option
import com.garmerex.gdpc.fa.lib.models.PersonalisedItem
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * A view that corresponds to a [PersonalisedItem]
 *
 * Allows user to choose an answer to an input question
 *
 * @param context
 * @param attributeSet
 * 
 */
class PersonalisedPlanView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {
    /**
     * Inflated and attached to this layout so the title, subtitle and radio group exist before
     * populate runs.
     */
    private val binding = ViewPlanPersonalisedBinding.inflate(LayoutInflater.from(context), this, true)

    /** DB access */
    val databaseDao = FAAppDatabase.getInstance(context)

    /** The title */
    var title: String? = null
        set(value) {
            binding.title.text = value; field = value
        }

    /** The associated topic text */
    var subtitle: String? = null
        set(value) {
            binding.subtitle.text = value; field = value
        }


    /**
     * Populates the view
     *
     * @param onClick callback for when the radio button selection is changed
     */
    fun populate(personalisedItem: PersonalisedItem, onClick: (PersonalisedItem) -> Unit) {
        title = Localisation.get(personalisedItem.title)
        subtitle = Localisation.get(personalisedItem.subtitle)

        // Populate radio buttons
        personalisedItem.options?.forEach {
            val button = MaterialRadioButton(context)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            button.text = Localisation.get(it.value)
            button.layoutParams = params
            // The option is kept on the button so the change listener can map a checked id back to
            // it.
            button.tag = it

            // Added to the group before checking, so the group records the checked button.
            binding.radioGroup.addView(button)
            // Checked while no change listener is set, so restoring a saved answer does not fire
            // onClick.
            button.isChecked = personalisedItem.selected == it
        }

        // Listen for selection changes
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            val option = radioGroup.findViewById<MaterialRadioButton>(i)!!.tag as Option
            // Writes the chosen option into the item itself, then reports the same item to the
            // caller.
            personalisedItem.selected = option
            onClick(personalisedItem)
        }
    }
}
