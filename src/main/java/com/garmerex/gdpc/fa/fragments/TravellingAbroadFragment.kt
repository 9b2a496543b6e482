/*
 * A bottom sheet that shows a country's emergency and non-emergency numbers and a list of common
 * phrases that can be spoken aloud. The country code comes from the fragment arguments.
 * onViewCreated looks up the country and a speech locale in the manifest and fills both contact
 * cards. onResume creates a TextToSpeech engine whose onInit callback sets the language and builds
 * the phrase adapter, and onPause stops and shuts that engine down. onInit reads countries, which
 * onViewCreated must already have assigned.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmerex.gdpc.fa.databinding.FragmentTravellingAbroadBinding
import com.garmerex.gdpc.fa.lib.Extensions.getCountryByCode
import com.garmerex.gdpc.fa.lib.Extensions.getCountryCode
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.CollapsibleModel
import com.garmerex.gdpc.fa.lib.adapters.CollapsibleRecyclerViewAdapter
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.models.bundle.CountryBundleObject
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.goToDialling
import com.garmerex.gdpc.fa.lib.getIsoCountryByCode
import com.garmerex.gdpc.fa.lib.getTranslatedCountryToAppLanguage
import com.garmerex.gdpc.fa.lib.getTranslatedLanguageToAppLanguage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetFragment::class)
class TravellingAbroadFragment : Hilt_TravellingAbroadFragment(), TextToSpeech.OnInitListener {

    private var binding: FragmentTravellingAbroadBinding? = null
    private var languageLocale: Locale? = null
    private var searchFragment: SearchLocationFragment? = null
    /**
     * Remains ERROR unless onInit succeeds and the locale is speakable; the phrase adapter
     * receives this value as ttsState.
     */
    private var stateOfTTS: Int = TextToSpeech.ERROR

    /**
     * A new engine is built on every resume and shut down on every pause, so onInit and the
     * adapter rebuild run again after each resume.
     */
    private lateinit var tts: TextToSpeech
    private lateinit var countries: List<CountryBundleObject>

    private var country: CountryBundleObject? = null

    @Inject
    lateinit var manifest: ManifestOrigin

    /**
     * Resolves to an empty string when the fragment has no arguments or no code was stored.
     */
    private val countryCode: String
        get() = arguments?.getString(COUNTRY_CODE) ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTravellingAbroadBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val redCrosses = manifest.nationalSocieties
        countries = manifest.countries

        // A code missing from the manifest leaves country null, which sends the contact setup into
        // the fallback branch below.
        country = countries.getCountryByCode(countryCode)

        val language = manifest.languages.find {
            it.id == country?.languageId.toString()
        }
        language?.code?.let { languageCode ->
            languageLocale = Locale.getAvailableLocales().firstOrNull {
                it.language.equals(languageCode, true)
            }
        }
        // Fallback: look up the locale by country code when the language has no code
        if (language?.code == null) languageLocale =
            Locale.getAvailableLocales().find { it.country.equals(countryCode, true) }
        val localCountry =
            Locale(Localisation.appLanguage, countryCode).getTranslatedCountryToAppLanguage()
        if (country != null) {
            setEmergencyContactsToView(country?.emergencyNumber.toString(), localCountry)
            setNonEmergencyContactsToView(country?.nonEmergencyNumber, localCountry)
        } else {
            // For a code not found in the manifest, the name comes from the ISO lookup and the
            // numbers come from the national society flagged master. If the ISO lookup also
            // returns null, neither card is filled.
            val countryToDisplay = getIsoCountryByCode(countryCode)
            countryToDisplay?.let {
                val redCrossForCountry = redCrosses.find { it.master }
                setEmergencyContactsToView(
                    redCrossForCountry?.country?.emergencyNumber.toString(),
                    countryToDisplay.displayCountry
                )
                setNonEmergencyContactsToView(
                    redCrossForCountry?.country?.nonEmergencyNumber,
                    countryToDisplay.displayCountry
                )
            }
        }

        binding?.run {
            taTitle.text = Localisation.get("TRAVELLING_ABROAD_TITLE")
            taSubtitle.text = Localisation.get("TRAVELLING_ABROAD_SUBTITLE")
            commonlyUsedPhrasesTitle.text =
                Localisation.get("TRAVELLING_ABROAD_COMMON_PHRASES_TITLE")
            closeButton.setOnClickListener {
                // Dismisses the search sheet as well, so the close button closes both sheets
                // together.
                searchFragment?.dismiss()
                dismiss()
            }
            toolbarBack.run {
                // The back arrow is shown only when newInstance received a search fragment, and it
                // closes just this sheet.
                visibility = if (searchFragment != null) View.VISIBLE else View.GONE
                setOnClickListener { dismiss() }
            }
        }

        sendEvent(AnalyticsScreenName.TRAVELLING_ABROAD)
    }

    override fun onPause() {
        // Stopping and then shutting down releases the engine, which onResume must replace before
        // tts is used again.
        tts.stop()
        tts.shutdown()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        tts = TextToSpeech(activity, this)
    }

    /**
     * Logs to Crashlytics when the language is unsupported or its data is missing. It returns true
     * only for the three available results, so every other result counts as not speakable.
     */
    private fun canSpeakLanguage(locale: Locale): Boolean {
        val isAvailable = tts.isLanguageAvailable(locale)
        if (isAvailable == TextToSpeech.LANG_NOT_SUPPORTED || isAvailable == TextToSpeech.LANG_MISSING_DATA) {
            FirebaseCrashlytics.getInstance().log("Text to speech language error $isAvailable $locale")
            FirebaseCrashlytics.getInstance().recordException(Throwable("Text to speech error"))
        }
        return isAvailable == TextToSpeech.LANG_COUNTRY_AVAILABLE
                || isAvailable == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE
                || isAvailable == TextToSpeech.LANG_AVAILABLE
    }

    private fun setEmergencyContactsToView(phone: String, country: String) {
        binding?.run {
            val emergencyContactString = Localisation.get("EMERGENCY_CONTACT_TITLE")
            emergencyContactCard.apply {
                title.text = "$emergencyContactString\n$phone"
                subtitle.text = country
                callView.setTitle(Localisation.get("CALL_TITLE"))
                callView.setOnClickListener {
                    // goToDialling returns a nullable result, and the analytics event is sent only
                    // when that result is not null.
                    val analytics = this@TravellingAbroadFragment.goToDialling(phone)
                    analytics?.sendAnalyticsEvent(
                        AnalyticsScreenName.TRAVELLING_ABROAD,
                        "",
                    )
                }
            }
        }
    }

    private fun setNonEmergencyContactsToView(phone: String?, country: String) {
        // A missing non-emergency number hides the whole card instead of showing empty text.
        if (phone == null) {
            binding?.nonEmergencyContactCard?.root?.visibility = View.GONE
            return
        }

        binding?.run {
            val nonEmergencyContactString = Localisation.get("NON_EMERGENCY_CONTACT_TITLE")
            nonEmergencyContactCard.apply {
                title.text = "$nonEmergencyContactString\n$phone"
                subtitle.text = country
                callView.setTitle(Localisation.get("CALL_TITLE"))
                callView.setOnClickListener {
                    val analytics = this@TravellingAbroadFragment.goToDialling(phone)
                    analytics?.sendAnalyticsEvent(
                        AnalyticsScreenName.TRAVELLING_ABROAD,
                        "",
                    )
                }
            }
        }
    }

    override fun onInit(status: Int) {
        // The speech rate is set before the status check, so it runs even when initialisation
        // failed.
        tts.setSpeechRate(1f)
        if (status == TextToSpeech.SUCCESS) {
            languageLocale?.let {
                if (canSpeakLanguage(it)) {
                    // Records the status as success and sets the language only when both
                    // initialisation and canSpeakLanguage succeed.
                    stateOfTTS = status
                    tts.setLanguage(languageLocale)
                }
            }
        }
        binding?.run {
            loading.visibility = View.GONE
            // The user's own country comes from getCountryCode and supplies the source phrases,
            // while the destination country supplies the translations.
            val countryOfUser = getCountryCode(requireContext())?.let { countries.getCountryByCode(it) }
            val commonPhrasesToTranslate = countryOfUser?.getPhrases() ?: arrayListOf()
            val phrasesToTranslate = country?.getPhrases() ?: arrayListOf()

            // Phrases are paired by index, so both lists must have the same non-zero size. For
            // example, 10 and 10 give 10 rows, but 10 and 9 set no adapter and leave the title's
            // visibility untouched.
            if (commonPhrasesToTranslate.isNotEmpty() && commonPhrasesToTranslate.size == phrasesToTranslate.size) {
                commonlyUsedPhrasesTitle.visibility = View.VISIBLE
                phrases.adapter = CollapsibleRecyclerViewAdapter(
                    ttsState = stateOfTTS,
                    data = commonPhrasesToTranslate.mapIndexed { index, phrase ->
                        CollapsibleModel(
                            title = phrase,
                            description = phrasesToTranslate[index],
                            language = languageLocale?.getTranslatedLanguageToAppLanguage() ?: ""
                        )
                    },
                    speaker = { text ->
                        if (!tts.isSpeaking) {
                            // A tap is ignored while speech is already playing. The utterance ID
                            // is the text with its spaces removed, so "Good morning" becomes
                            // "Goodmorning".
                            tts.speak(text, TextToSpeech.QUEUE_ADD, null, text.replace(" ", ""))
                        }
                    }
                )
            }
        }
    }

    companion object {

        const val COUNTRY_CODE = "country_code"

        @JvmStatic
        fun newInstance(countryCode: String, searchFragment: SearchLocationFragment? = null) =
            TravellingAbroadFragment().apply {
                arguments = Bundle().apply {
                    putString(COUNTRY_CODE, countryCode)
                }
                this.searchFragment = searchFragment
            }
    }
}
