/*
 * Shows the welcome screen with localised texts, a get-started button that opens onboarding and
 * two policy links, and on creation sends an analytics event, may show a what's-new sheet and may
 * ask once for analytics consent. The connectivity callbacks show a blocking connection-lost
 * sheet, and when connectivity returns while that sheet is present they dismiss it and restart the
 * app from BootActivity. The shake listener is registered in onResume and unregistered in onPause.
 * A detected shake unregisters it and opens the style guide sheet. Texts are set in onCreate and
 * again in every onResume.
 */
package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.databinding.ActivityWelcomeBinding
import com.garmerex.gdpc.fa.fragments.ConnectionLostFragment
import com.garmerex.gdpc.fa.fragments.StyleGuideFragment
import com.garmerex.gdpc.fa.fragments.WhatsNewFragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.ShakeSensorListener
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.openLink
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.underline
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerex.gdpc.fa.lib.utils.InternetAwareBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

/**
 * Welcomes the user and prompts to continue.
 * It also asks the user for analytics permission.
 */
@AndroidEntryPoint(InternetAwareBaseActivity::class)
class WelcomeActivity: Hilt_WelcomeActivity(), ShakeSensorListener.StyleGuideHandler {
    private lateinit var binding: ActivityWelcomeBinding

    /**
     * Required by the StyleGuideHandler interface and assigned in onCreate, so reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    override lateinit var sensorManager: SensorManager

    /**
     * createInstance may return null, so every use goes through a safe call and does nothing when
     * no listener was created.
     */
    private val shakeSensorListener: ShakeSensorListener? = ShakeSensorListener.createInstance(this)

    override fun connectivityLost() {
        val fragment = ConnectionLostFragment()
        // The class-name tag is the key that connectivityAvailable uses to find this sheet again.
        fragment.show(supportFragmentManager, ConnectionLostFragment::class.java.name)
    }

    /**
     * Acts only if a connection-lost sheet is found under its tag, so connectivity becoming
     * available without an earlier loss is a no-op.
     */
    override fun connectivityAvailable() {
        (supportFragmentManager
            .findFragmentByTag(ConnectionLostFragment::class.java.name) as? BottomSheetDialogFragment)
            ?.let {
                it.dismiss()
                // Restarts the flow from BootActivity and finishes this screen, so the user does
                // not come back here with the back button.
                startActivity(Intent(this, BootActivity::class.java))
                finish()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate and set the layout view
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Make status bar icons white and allow edge-to-edge
        EdgeToEdgeUtils.run { enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(binding.root)

        // Assigned here because onResume, which registers the shake listener, always runs after
        // onCreate.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        setTexts()

        //Button Get Started
        binding.getStartedButton.setOnClickListener {
            startActivity(Intent(this, OnboardingActivity::class.java))
        }

        //Privacy Policy link
        binding.privacyPolicy.setOnClickListener {
            openLink(this, "https://www.ifrc.org/disclaimer")
        }

        //Accessibility policy link
        binding.accessibility.setOnClickListener {
            openLink(this, "https://www.ifrc.org/disclaimer")
        }

        // Send analytics event
        sendEvent(AnalyticsScreenName.ONBOARDING_GET_STARTED)

        // In case we want to show what's new in update
        showWhatsNewInUpdateIfNeeded()

        // Ask the user for analytics permission on first start-up
        showAnalyticsRequestIfNeeded()
    }

    override fun registerListener() {
        shakeSensorListener?.registerListener()
    }

    override fun unregisterListener() {
        shakeSensorListener?.unregisterListener()
    }

    /**
     * Registering here and unregistering in onPause keeps the sensor listener active only while
     * the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        registerListener()
        // Texts are set again on each resume, so the labels are reloaded from Localisation
        // whenever the screen returns.
        setTexts()
    }

    private fun setTexts() {
        // Texts
        binding.apply {
            title.text = Localisation["WELCOME_SCREEN_TITLE"]
            subtitle.text = Localisation["WELCOME_SCREEN_SUBTITLE"]
            getStartedButton.setTitle(Localisation["WELCOME_SCREEN_GET_STARTED_BUTTON"])
            privacyPolicy.text = underline(Localisation["PRIVACY_POLICY_LINK_LABEL"])
            accessibility.text = underline(Localisation["ACCESSIBILITY_LINK_LABEL"])
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterListener()
    }

   override fun onShakeDetected() {
       // Unregisters first, so further shakes do not open more style guide sheets until onResume
       // registers the listener again.
       unregisterListener()
       StyleGuideFragment().show(supportFragmentManager, "") //when shake is detected launches Style Guide Fragment
   }

    /**
     * Prompts the user for permission to share analytics data.
     */
    private fun showAnalyticsRequestIfNeeded() {
        // Returns early once the dialog-shown flag has been saved, so the prompt appears at most
        // until it has been dismissed once.
        if (GlobalSharedPrefs.userPrefs.analyticsDialogShown) return

        val builder = AlertDialog.Builder(this)
        builder.setTitle(Localisation["ALLOW_ANALYTICS_TITLE"])
        builder.setNegativeButton(Localisation["ALLOW_ANALYTICS_NEGATIVE_TITLE"]) { d, _ ->
            GlobalSharedPrefs.userPrefs.saveAnalyticsAllowed(false)
            d.dismiss()
        }
        builder.setPositiveButton(Localisation["ALLOW_ANALYTICS_POSITIVE_TITLE"]) { d, _ ->
            GlobalSharedPrefs.userPrefs.saveAnalyticsAllowed(true)
            d.dismiss()
        }
        // Runs after either button closes the dialog, so the shown flag is saved whatever the user
        // chose. Because the dialog is not cancelable, the user closes it through one of the
        // buttons.
        builder.setOnDismissListener {
            GlobalSharedPrefs.userPrefs.saveAnalyticsDialogShown()
        }
        builder.setCancelable(false)
        builder.show()
    }

    private fun showWhatsNewInUpdateIfNeeded(){
        val sharedPrefs = this.getSharedPreferences("society_select", Context.MODE_PRIVATE)

        // A missing or empty app_id leaves early. A non-empty one shows the what's-new sheet, and
        // then the store is wiped so that later launches find nothing.
        sharedPrefs?.getString("app_id", "")?.let {
            if (it.isEmpty())
                return
            val fragment = WhatsNewFragment.getInstance()
            fragment.show(supportFragmentManager, WhatsNewFragment::class.simpleName)

            // Clear and delete the shared preferences file used for society selection
            lifecycleScope.launch {
                // commit writes synchronously, so the cleared store is written before its file is
                // deleted below.
                sharedPrefs.edit()?.clear()?.commit()
                // Shared preferences are kept as XML files named after the store, under
                // shared_prefs in the app data directory.
                val file = File("${dataDir}/shared_prefs/society_select.xml")
                if (file.exists()) {
                    try {
                        file.delete()
                    } catch (e: Exception) {
                        Log.e("WelcomeActivity", e.message ?: "file deleting error")
                    }
                }
            }
        }
    }

}
