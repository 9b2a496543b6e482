/*
 * Builds the onboarding language list from the activity-shared OnboardingViewModel. onViewCreated
 * asks the model for languages, then on each successful result rebuilds the radio buttons in order
 * of translated name. It preselects one button, preferring the view model's current choice, then
 * the stored preference, then the device locale. When the user checks a button, the matching
 * language and the continue-button state go back to the model and an analytics event is sent. The
 * binding exists only between onCreateView and onDestroyView, so all view access goes through safe
 * calls.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentSelectLanguageBinding
import com.garmerex.gdpc.fa.lib.Extensions.getLanguageID
import com.garmerex.gdpc.fa.lib.Extensions.getTranslated
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.api.Status
import com.garmerex.gdpc.fa.lib.models.bundle.excludeEnglishIfNecessary
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel
import java.util.Locale

/**
 * Displays the languages available in the selected country as radio buttons.
 */
class SelectLanguageFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity read and write the same
     * selection and continue-button state.
     */
    private val model: OnboardingViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep views after
     * they are destroyed.
     */
    private var binding: FragmentSelectLanguageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Request the languages of the selected country from the shared view model
        model.getLanguages()
        //Set continue button to be enabled if we already have a previous language selection
        model.continueButtonEnabled.value = model.selectedLanguage.value != null

        binding?.apply { selectLanguageTitle.text = Localisation.get("LANGUAGE_SELECTION_TITLE")
            selectLanguageSubtitle.text = Localisation.get("LANGUAGE_SELECTION_SUBTITLE")
        }

        // observe the languages of selected country.
        model.languages.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {

                    // Each SUCCESS emission rebuilds the group from scratch, so an emission that
                    // repeats does not add duplicate buttons or keep an old check.
                    binding?.languageGroup?.removeAllViews()
                    binding?.languageGroup?.check(-1)

                    // One params object is shared by every button: each fills the width and gets a
                    // bottom margin of the divider dimension.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(
                        0,
                        0,
                        0,
                        resources.getDimensionPixelSize(R.dimen.divider)
                    )

                    //Sort the languages alphabetically based on Localised name, then drop English
                    // unless the national society wants it displayed.
                    val languages = it.data?.sortedBy { lang ->
                        lang.getTranslated()
                    }?.let { sortedLanguages ->
                        sortedLanguages.excludeEnglishIfNecessary(model.findNS()?.shouldDisplayEnglish != true)
                    }

                    // These hold positions in the sorted, filtered list, which are also the button
                    // ids, and -1 means no match. A later match overwrites an earlier one, so the
                    // last match wins. Example: with the device language "fr" and the list
                    // [Arabic, French], osLocaleIndex becomes 1.
                    var selectedIndex = -1
                    var osSelectedIndex = -1
                    var osLocaleIndex = -1

                    languages?.onEachIndexed { index, language ->
                            val radioButton = RadioButton(activity, null, R.attr.radioButtonStyle)
                            radioButton.layoutParams = params
                            radioButton.setTextAppearance(R.style.Mobile_Bold_Body_300)
                            radioButton.text = language.getTranslated()
                            // The id is the position, so the change listener can fetch the button
                            // with group[checkedId]. This depends on the group holding only these
                            // buttons in insertion order, which the removeAllViews above ensures.
                            // The tag carries the code used to find the Language again.
                            radioButton.id = index
                            radioButton.tag = language.code

                            // check for the language currently selected in the view model.
                            if (model.selectedLanguage.value != null) {
                                val langValue = model.selectedLanguage.value
                                if (langValue?.id == language.id)
                                    selectedIndex = index
                            }

                            // check for the language of the phone's locale.
                            if (Locale.getDefault().language.equals(
                                    language.code,
                                    ignoreCase = true
                                )
                            )
                                osLocaleIndex = index

                            // check for selected language from preference settings.
                            val langId = activity?.let { getLanguageID(it) }
                            if (langId == language.id)
                                osSelectedIndex = index

                            binding?.languageGroup?.addView(radioButton)

                    }

                    // check the radio button automatically.
                    when {
                        // Prefer the language already selected in the view model.
                        selectedIndex >= 0 -> binding?.languageGroup?.check(selectedIndex)

                        // Prefer the language stored in the preference settings.
                        osSelectedIndex >= 0 -> binding?.languageGroup?.check(osSelectedIndex)

                        // Prefer the language from phone's locale settings.
                        osLocaleIndex >= 0 -> binding?.languageGroup?.check(osLocaleIndex)
                    }

                    // Passes the scroll view and group to the screenshot strategy only once the
                    // buttons exist.
                    binding?.let { currentBinding ->
                        ScreenshotAutomationStrategy.onReadyToChangeLanguage(currentBinding.scrollView, currentBinding.languageGroup,
                            lifecycleScope)
                    }
                }
                Status.MAINTENANCE -> {
                    // Shown as a dialog through the child fragment manager with an empty tag. The
                    // return leaves only this observer callback.
                    val dialog = MaintenanceFragment()
                    dialog.show(childFragmentManager, "")
                    return@observe
                }

                else -> {
                    //TODO: Placeholder. Needs error handling.
                    Log.d("TESTING", model.supportedCountries.value.toString())
                }
            }
        }

        //Hide languages whilst loading
        model.loading.observe(viewLifecycleOwner) {
            // While loading, the progress bar replaces the language group.
            binding?.progressBar?.visibility = if (it) View.VISIBLE else View.GONE
            binding?.languageGroup?.visibility = if (it) View.GONE else View.VISIBLE
        }

        // The group reports -1 when no button is checked, so the selection becomes null and
        // continue is disabled.
        binding?.languageGroup?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == -1) {
                model.selectedLanguage.postValue(null)
                model.continueButtonEnabled.postValue(false)
                return@setOnCheckedChangeListener
            }

            // Button ids are their indices in the group
            val radioButton = group[checkedId]
            // The lookup is by code, not index, because the button ids index the sorted, filtered
            // list, while model.languages holds the unsorted data. If two languages share a code,
            // the first one in data order is taken.
            val language = model.languages.value?.data?.find {
                it.code == radioButton.tag
            }

            // postValue applies the values on the main thread later, so readers within this same
            // callback still see the old values.
            model.selectedLanguage.postValue(language)
            model.continueButtonEnabled.postValue(true)

            language?.run {
                sendEvent(AnalyticsEventName.SELECTED_LANGUAGE, AnalyticsParamName.LANGUAGE to this.name)
            }
        }


        // Sends the screen event each time the view is created, not once per fragment instance.
        sendEvent(AnalyticsScreenName.ONBOARDING_SELECT_LANGUAGE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes every later safe call a no-op.
        binding = null
    }
}
