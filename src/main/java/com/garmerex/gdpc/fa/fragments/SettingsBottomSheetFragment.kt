/*
 * Shows a bottom sheet that lets the user change either their location or their app language,
 * hosting the picker screens as child fragments in one container. The purpose argument picks the
 * flow. The location flow has two steps: country first, then language. The language flow shows
 * only the language picker, with step staying at 0. Picks are read from and written to an
 * activity-scoped OnboardingViewModel. Applying a language saves it, signals a fragment result,
 * may re-register the device with the repository, and restarts MainActivity.
 */
package com.garmerex.gdpc.fa.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.OnboardingScreens
import com.garmerex.gdpc.fa.databinding.FragmentSettingsBottomSheetBinding
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.getIsoCountryByCode
import com.garmerex.gdpc.fa.lib.getTranslatedCountryToAppLanguage
import com.garmerex.gdpc.fa.lib.api.Status
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SettingsBottomSheetFragment : Hilt_SettingsBottomSheetFragment() {

    /**
     * Injected by Hilt during attach, so it is ready before any click handler can call postDevice.
     */
    @Inject
    lateinit var repository: Repository

    companion object {
        /**
         * The argument key has the same value as SETTINGS_PURPOSE_LOCATION.
         */
        const val SETTINGS_PURPOSE = "location"
        const val SETTINGS_PURPOSE_LOCATION = "location"
        const val SETTINGS_PURPOSE_LANGUAGE = "language"
        const val SETTINGS_DISMISSIBLE = "dismissible"

        /**
         * Builds the sheet with its flow and dismissibility stored as arguments, so they come back
         * after the fragment is recreated.
         */
        fun newInstance(purpose: String, dismissible: Boolean = true): SettingsBottomSheetFragment {
            val fragment = SettingsBottomSheetFragment()
            val args = Bundle()
            args.putString(SETTINGS_PURPOSE, purpose)
            args.putBoolean(SETTINGS_DISMISSIBLE, dismissible)
            fragment.arguments = args
            return fragment
        }

        private const val FRAGMENT_LANGUAGE_RESULT = "FRAGMENT_LANGUAGE_RESULT"

        /**
         * Lets a caller in the fragment manager that hosts this sheet run block once the language
         * has been applied; the result bundle is empty and is ignored.
         */
        fun setChangeLanguageResultListener(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            block: () -> Unit
        ) {
            fragmentManager.setFragmentResultListener(FRAGMENT_LANGUAGE_RESULT, lifecycleOwner) { _, _ ->
                block()
            }
        }
    }

    private lateinit var purpose: String
    private var dismissible: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, purpose is "" and dismissible is false, unlike the newInstance
        // default of true.
        purpose = arguments?.getString(SETTINGS_PURPOSE, "") ?: ""
        dismissible = arguments?.getBoolean(SETTINGS_DISMISSIBLE, false) ?: false
        // Swiping down and system back close the sheet only when it is dismissible.
        isCancelable = dismissible

        // The country list is needed in both flows, because findCountryByCode searches it to
        // decide between the continue and download titles.
        model.getAllSupportedCountries()
        model.shouldUpdateLanguages = true

        setSelectedCountry()

        // Any purpose other than location, including the "" default, loads the languages of the
        // current national society.
        if (purpose != SETTINGS_PURPOSE_LOCATION) {
            activity?.let { Extensions.getNationalSocietyId(it) }?.let { model.getLanguagesByNSId(it) }
        }
    }

    /**
     * Starts the view model from the country already saved for the user. Because postValue is
     * used, these values reach observers later on the main thread.
     */
    private fun setSelectedCountry() {
        model.loading.postValue(true)

        val nsCountryCode = activity?.let { Extensions.getCountryCode(it) }
        model.selectedCountry.postValue(nsCountryCode)

        model.loading.postValue(false)
    }

    /**
     * Index 0 is the country picker and index 1 the language picker; step indexes into this list
     * in the location flow.
     */
    private val steps: List<OnboardingScreens> = listOf(
        OnboardingScreens(
            SelectLocationFragment::class.java, ""),
        OnboardingScreens(
            SelectLanguageFragment::class.java, ""))

    /**
     * Goes from 0 to 1 only when the location flow moves on to the language picker, and back to 0
     * when goBack pops it.
     */
    private var step: Int = 0

    /**
     * Scoped to the host activity, so it outlives this sheet and is shared with other fragments of
     * that activity that request it.
     */
    private val model: OnboardingViewModel by activityViewModels()

    private var binding: FragmentSettingsBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBottomSheetBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The location flow shows the country picker at once. The language flow waits until
        // loading is false, and swaps the language picker in again each time loading turns false.
        if (purpose == SETTINGS_PURPOSE_LOCATION) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment, steps[0].fragment, null)
                .commit()
        } else {
            model.loading.observe(viewLifecycleOwner) {loading ->
                if (!loading) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment, steps[1].fragment, null)
                        .commit()
                }
            }
        }

        binding?.apply {
            closeButton.setOnClickListener {
                // The close button does nothing on a non-dismissible sheet, matching isCancelable.
                if (dismissible) {
                    dismiss()
                }
            }

            toolbarBack.setOnClickListener {
                goBack()
            }

            continueButton.setOnClickListener {
                nextStep()
            }

            model.continueButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
                continueButton.isEnabled = isEnabled
            }

            // Whenever the selected country changes, the button offers a download of that
            // country's app if the country has a store link, and otherwise reads "continue". For
            // example, picking a country that has a store link turns the title into
            // DOWNLOAD_APP_TITLE with that country's translated name.
            model.selectedCountry.observe(viewLifecycleOwner) { key ->
                val country = getIsoCountryByCode(key)?.getTranslatedCountryToAppLanguage() ?: Localisation.get("LOCATION_SELECTION_LOCATION_NOT_FOUND")
                val currentCountry = model.findCountryByCode()

                continueButton.setTitle(
                    if (currentCountry?.androidStoreLink.isNullOrEmpty()) {
                        Localisation.get("CONTINUE_BUTTON")
                    } else {
                        Localisation.get("DOWNLOAD_APP_TITLE", "Country" to country)
                    }
                )
            }

            populateStepSpecificUI()

            // Init Screenshot automation
            ScreenshotAutomationStrategy.initChangeLanguage {
                nextStep()
            }
        }
    }

    /**
     * Sets the back arrow and button title for the current purpose and step. Any combination not
     * listed leaves the UI as it is.
     */
    private fun populateStepSpecificUI() {
        binding?.apply {
            if (purpose == SETTINGS_PURPOSE_LOCATION && step == 0 && !model.findCountryByCode()?.androidStoreLink.isNullOrEmpty()) {
                val country = getIsoCountryByCode(model.selectedCountry.value)?.getTranslatedCountryToAppLanguage() ?: Localisation.get("LOCATION_SELECTION_LOCATION_NOT_FOUND")

                toolbarBack.isGone = true
                continueButton.setTitle(Localisation.get("DOWNLOAD_APP_TITLE", "Country" to country))

            } else if (purpose == SETTINGS_PURPOSE_LOCATION && step == 0) {
                toolbarBack.isGone = true
                continueButton.setTitle(Localisation.get("CONTINUE_BUTTON"))

            } else if (purpose == SETTINGS_PURPOSE_LOCATION && step == 1) {
                toolbarBack.isVisible = true
                continueButton.setTitle(Localisation.get("DONE_BUTTON"))

            } else if (purpose == SETTINGS_PURPOSE_LANGUAGE && step == 0) {
                toolbarBack.isGone = true
                continueButton.setTitle(Localisation.get("DONE_BUTTON"))
            }
        }
    }

    /**
     * Back only pops the language step that nextStep put on the back stack; at step 0 it closes
     * the sheet, whatever dismissible says.
     */
    private fun goBack() {
        if (step > 0) {
            step--
            childFragmentManager.popBackStack()

            populateStepSpecificUI()
        } else {
            dismiss()
        }
    }

    /**
     * At step 0 in the location flow, the store link decides the path. With no link, the country
     * is saved and the flow moves on to languages. With a link, the Play Store entry is opened and
     * the sheet stays on step 0.
     */
    private fun nextStep() {
        if (purpose == SETTINGS_PURPOSE_LOCATION && step == 0 && model.findCountryByCode()?.androidStoreLink.isNullOrEmpty()) {
            activity?.let {
                model.switchLocation(getUserSharedPrefs(it))
            }

            // The transaction is added to the back stack so that goBack can return to the country
            // picker.
            step++

            childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment, steps[1].fragment, null)
                .addToBackStack("")
                .commit()

            populateStepSpecificUI()
            // Without this return, step would already be 1 and the branch below would apply the
            // language straight away.
            return
        }

        if (purpose == SETTINGS_PURPOSE_LOCATION && step == 0) {
            val selectedCountry = model.findCountryByCode()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(selectedCountry?.androidStoreLink))
            startActivity(intent)
        } else if (purpose == SETTINGS_PURPOSE_LOCATION && step == 1 || purpose == SETTINGS_PURPOSE_LANGUAGE) {
            // Clears the downloaded-bundle flag, which is stored before switchLanguage runs, and
            // then notifies any listener registered with setChangeLanguageResultListener.
            activity?.let {
                getUserSharedPrefs(it)?.saveIsBundleDownloaded(false)
                model.switchLanguage(getUserSharedPrefs(it))
                setFragmentResult(FRAGMENT_LANGUAGE_RESULT, bundleOf())
            }

            // The device is posted again only when the stored detail differs from the current one.
            // A missing activity or missing prefs makes the left side null, so the post is tried.
            if (activity?.let { getUserSharedPrefs(it) }?.postedDeviceDetail != activity?.let { Extensions.currentDeviceDetail(it) }) {
                val fragment = this

                // Runs off the main thread. Values that can't be read fall back to "", and the
                // device is marked as posted only on SUCCESS.
                CoroutineScope(Dispatchers.IO).launch {
                    val deviceId = Settings.Secure.getString(fragment.activity?.contentResolver, Settings.Secure.ANDROID_ID)

                    val response = repository.postDevice(
                        deviceId,
                        fragment.activity?.let { Extensions.getNationalSocietyId(it) } ?: "",
                        fragment.activity?.let { Extensions.getLocation(it) },
                        fragment.activity?.let { Extensions.getLanguageID(it) } ?: "",
                        fragment.activity?.let { Extensions.getNotificationToken(it) } ?: ""
                    )

                    if (response.data == Status.SUCCESS) {
                        fragment.activity?.let { getUserSharedPrefs(it) }?.setDevicePosted()
                    }
                }
            }

            // Shown as a child of this sheet. When it finishes, MainActivity starts in a new task
            // that replaces the current one.
            DownloadFallbackFragment.newInstance(onFinish = {
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }).show(childFragmentManager, "")
        }

        // Refreshes the toolbar and button after a store launch or after applying a language.
        populateStepSpecificUI()
    }
}
