/*
 * Runs a three-step onboarding flow (location, language, personalisation) inside one fragment
 * container. `step` indexes `steps` and always points at the screen currently shown. Continue
 * calls nextStep, which first acts on the current step's choice and then either moves forward or,
 * on the last step, completes onboarding. Back calls goBack, which moves back one screen or closes
 * the activity. After each move, updateAttributes refreshes the progress bar, title and skip
 * action from `steps[step]`. Connectivity changes show or dismiss a connection-lost sheet and make
 * the view model load its data again.
 */
package com.garmerex.gdpc.fa.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ActivityOnboardingBinding
import com.garmerex.gdpc.fa.fragments.ConnectionLostFragment
import com.garmerex.gdpc.fa.fragments.DownloadFallbackFragment
import com.garmerex.gdpc.fa.fragments.PersonalisationFragment
import com.garmerex.gdpc.fa.fragments.SelectLanguageFragment
import com.garmerex.gdpc.fa.fragments.SelectLocationFragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.getIsoCountryByCode
import com.garmerex.gdpc.fa.lib.getProgress
import com.garmerex.gdpc.fa.lib.getTranslatedCountryToAppLanguage
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.lib.utils.UserSharedPreferences
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerex.gdpc.fa.lib.utils.InternetAwareBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(InternetAwareBaseActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {
    lateinit var binding: ActivityOnboardingBinding
    private val model: OnboardingViewModel by viewModels()

    private lateinit var prefs: SharedPreferences

    /**
     * Set once the language step is passed. From then on, a restored connection also refetches the
     * manifest.
     */
    private var downloadStarted = false
    /**
     * Index into steps. It matches the back stack depth because each forward move adds one entry
     * and each goBack pops one.
     */
    private var step = 0

    override fun connectivityLost() {
        ConnectionLostFragment().show(supportFragmentManager, ConnectionLostFragment::class.java.name)
    }

    override fun connectivityAvailable() {
        // Nothing is reloaded unless the connection-lost sheet is present, so connectivity that
        // returns without an earlier loss triggers no refetch.
        supportFragmentManager.findFragmentByTag(ConnectionLostFragment::class.java.name)?.let {
            (it as BottomSheetDialogFragment).dismiss()
            model.getAllSupportedCountries()
            if (downloadStarted) {
                model.fetchManifest()
            }
        }
    }

    /**
     * The list order defines the flow. The third argument, true only for personalisation, makes
     * the skip action visible.
     */
    private val steps = listOf(
        OnboardingScreens(SelectLocationFragment::class.java, "LOCATION_SELECTION_PAGE_TITLE"),
        OnboardingScreens(SelectLanguageFragment::class.java, "LANGUAGE_SELECTION_PAGE_TITLE"),
        OnboardingScreens(PersonalisationFragment::class.java, "PERSONALISATION_SELECTION_PAGE_TITLE", true)
    )

    val userSharedPreferences: UserSharedPreferences
        get() {
            // Every read of this property builds a fresh wrapper around the "user_settings"
            // preferences.
            val sharedPreferences = getSharedPreferences(
                "user_settings",
                MODE_PRIVATE
            )
            return UserSharedPreferences(sharedPreferences)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(EdgeToEdgeUtils) { this@OnboardingActivity.enableEdgeToEdgeWhiteIcons() }
        val root = findViewById<View>(android.R.id.content)!!
        EdgeToEdgeUtils.addBothPaddings(root)

        prefs = getUserSharedPrefs(this)

        // A recreated activity keeps its restored screen, and the step follows the restored back
        // stack, which holds one entry per step moved forward.
        step = supportFragmentManager.backStackEntryCount
        // Only a fresh start inserts the first screen. After recreation, the fragment manager has
        // already restored the shown fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, steps[step].fragment, null)
            .commit()

        updateAttributes()
        setTitleActions()

        binding.toolbarBack.setOnClickListener {
            goBack()
        }

        binding.continueButton.setOnClickListener {
            nextStep()
        }

        // Skip marks onboarding complete just as finishing the last step does, but it shows the
        // download fallback sheet instead of opening OnboardingCompleteActivity.
        binding.toolbarAction.setOnClickListener {
            prefs.edit().putBoolean("onboarding_complete", true).apply()
            userSharedPreferences.saveWhatsNewTooltipShown()
            DownloadFallbackFragment().show(supportFragmentManager, "")
            sendEvent(AnalyticsEventName.ONBOARDING_SKIPPED_PERSONALIZATION)
        }

        model.getAllSupportedCountries()

        model.continueButtonEnabled.observe(this) {
            binding.continueButton.isEnabled = it
        }

        // If the chosen country has an Android store link, the button reads as a download title
        // naming the country. Otherwise it keeps the plain continue label. An unknown code shows
        // the not-found text as the country name.
        model.selectedCountry.observe(this) { countryCode ->
            val country = getIsoCountryByCode(countryCode)
                ?.getTranslatedCountryToAppLanguage()
                ?: Localisation.get("LOCATION_SELECTION_LOCATION_NOT_FOUND")

            val title = Localisation.get("DOWNLOAD_APP_TITLE", "Country" to country)

            binding.continueButton.setTitle(
                if (model.findCountryByCode()?.androidStoreLink.isNullOrEmpty()) {
                    Localisation.get("CONTINUE_BUTTON")
                } else {
                    title
                }
            )
        }

        onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    private fun nextStep() {
        // Side effects of the current step run before the step index moves, so they act on the
        // selection the user just made.
        if (steps[step].fragment == SelectLocationFragment::class.java) {
            // Selected country has no app of its own, so stay in this app
            if (model.findCountryByCode()?.androidStoreLink.isNullOrEmpty()) {
                model.switchLocation(getUserSharedPrefs(this))
                sendEvent(AnalyticsEventName.CHANGED_NS)
            } else {
                // For a country with its own app, the store link is opened and the method returns
                // early. The step does not advance, so the user stays on the location screen.
                sendEvent(AnalyticsEventName.DOWNLOAD_COUNTRY_APP)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(model.findCountryByCode()?.androidStoreLink)
                    )
                )
                return
            }
        }

        if (steps[step].fragment == SelectLanguageFragment::class.java) {
            model.switchLanguage(getUserSharedPrefs(this))
            downloadStarted = true
        }

        // With three steps, step 0 moves to 1 and step 1 moves to 2. At step 2 the else branch
        // completes onboarding instead.
        if (step < steps.size - 1) {
            step += 1
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, steps[step].fragment, null)
                .addToBackStack("")
                .commit()
            updateAttributes()
            if (steps[step].fragment == PersonalisationFragment::class.java) {
                sendEvent(AnalyticsScreenName.ONBOARDING_TELL_ABOUT_YOURSELF)
            }
        } else {
            prefs.edit().putBoolean("onboarding_complete", true).apply()
            userSharedPreferences.saveWhatsNewTooltipShown()
            startActivity(Intent(this, OnboardingCompleteActivity::class.java))
        }
    }

    private fun goBack() {
        // The step is decremented before updateAttributes so the toolbar reflects the screen being
        // returned to. The back stack pop then shows that screen.
        if (step > 0) {
            step -= 1
            updateAttributes()
            supportFragmentManager.popBackStack()
        } else {
            this.finish()
        }
    }

    private fun setProgress() {
        // The bar animates over 500 ms from its current value to getProgress(step + 1, steps.size
        // + 1). For example, step 0 passes (1, 4) and step 2 passes (3, 4).
        val progressAnimator = ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            binding.progressBar.progress,
            getProgress(step + 1, steps.size + 1)
        )
        progressAnimator.duration = 500
        progressAnimator.start()
    }

    private fun setTitle() {
        val title = Localisation.get(steps[step].title)
        binding.toolbarTitle.text = title
        setTitle(title)
    }

    private fun updateAttributes() {
        setProgress()
        setTitle()
        setTitleActions()
    }

    private fun setTitleActions() {
        binding.toolbarAction.visibility = if (steps[step].skipAction) View.VISIBLE else View.GONE
        binding.toolbarAction.text = Localisation.get("SKIP_BUTTON")
        // This resets the continue label to the plain text on every step change. On the location
        // step, the selectedCountry observer may replace it again.
        binding.continueButton.setTitle(Localisation.get("CONTINUE_BUTTON"))
    }
}
