/*
 * Builds the onboarding personalisation screen from a list of questions read out of a bundled raw
 * JSON resource, adding one PersonalisedPlanView per question. Each view is filled from the
 * matching database record when one exists, and from the bundled default otherwise. Picking an
 * option passes the item to the activity-scoped OnboardingViewModel and sets an analytics user
 * property. The continue button starts disabled, and it is enabled once the view model's tag-id
 * list has as many entries as there are bundled questions.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentPersonalisationBinding
import com.garmerex.gdpc.fa.lib.Extensions.observeOnce
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.models.PersonalisedItem
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsHelper
import com.garmerex.gdpc.fa.lib.views.PersonalisedPlanView
import com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PersonalisationFragment : Fragment(R.layout.fragment_personalisation) {

    private lateinit var binding: FragmentPersonalisationBinding

    private val model: OnboardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPersonalisationBinding.bind(view)
        // Clears the container so the loop below is the only thing that adds option views to it.
        binding.optionContainer.removeAllViews()

        binding.title.text = Localisation.get("PERSONALISATION_SELECTION_PAGE_TITLE")
        binding.body.text = Localisation.get("PERSONALISATION_SELECTION_PAGE_SUBTITLE")

        model.getPersonalisedQuestions()
        // Starts disabled here, and only the observer below turns it back on; nothing in this
        // class sets it to false again.
        model.continueButtonEnabled.value = false

        val gson = Gson()
        // Default questions bundled as raw JSON
        val personalisedItems = view.context.resources.openRawResource(R.raw.personalisation).bufferedReader().use { reader ->
            gson.fromJson<ArrayList<PersonalisedItem>>(reader, object : TypeToken<ArrayList<PersonalisedItem>>() {}.type)
        }
        model.personalisedTagsId.observe(viewLifecycleOwner) {
            // A null list, or a size mismatch, leaves the button as it is; for example, with 3
            // bundled items and 2 tag ids it stays disabled.
            if (it != null && personalisedItems.size == it.size) {
                model.continueButtonEnabled.postValue(true)
            }
        }
        val dao = FAAppDatabase.getInstance(view.context).personalisedDao()
        personalisedItems.forEach {
            val optionView = PersonalisedPlanView(view.context)
            // The view is added to the container straight away, but it is only populated when this
            // one-time database read delivers.
            dao.getById(it.id).observeOnce(viewLifecycleOwner) { personalisedItem ->
                if (personalisedItem != null) {
                    optionView.populate(personalisedItem) { item ->
                        model.personalisedTagId(item)
                        sendEvent(item)
                    }
                } else {
                    optionView.populate(it) { item ->
                        model.personalisedTagId(item)
                        sendEvent(item)
                    }
                }
            }
            binding.optionContainer.addView(optionView)
        }
    }

    private fun sendEvent(personalisedItem: PersonalisedItem) {
        // When the item has no selection, the property is set to an empty string.
        AnalyticsHelper.setUserProperty(personalisedItem.analyticsParamName, personalisedItem.selected?.tag ?: "")
    }
}
