/*
 * Walks onboarding from the welcome screen through the country, language and personal-plan steps
 * to the main screen. Each test starts the app through AppHost and reaches the onboarding activity
 * by tapping Get started. The country comes either from a faked device location or from the search
 * list. DeviceGeocoder replaces Geocoder's listener-based lookup so that a located device lands in
 * whatever country the test names. Taps go through touch(), which looks for the first view in the
 * subtree that has a click listener and then lets the main looper settle. Choices are checked in
 * shared prefs, in the personalisation database, and in the downloaded bundle's manifest.
 */
package com.garmerex.gdpc.fa

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.OnboardingActivity
import com.garmerex.gdpc.fa.activities.OnboardingCompleteActivity
import com.garmerex.gdpc.fa.fragments.SearchLocationFragment
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Onboarding from the welcome screen: country (from the device's location, or searched), language,
 * the personal-plan questions, then the bundle download and the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnboardingTest.DeviceGeocoder::class])
class OnboardingTest {

    @Test
    fun locatedUserChoosesTheLanguageAnswersThePlanAndReachesMain() {
        val app = AppHost.start()
        // This must run before onboarding starts, so the country step finds the permission, the
        // last known location and the geocoder result in place.
        locateDevice("GB")
        val onboarding = startOnboarding()

        // The geocoder's "GB" is shown by name, and the no-service notice stays hidden because the
        // country has a society.
        assertEquals("United Kingdom", text(onboarding, R.id.country_name))
        assertEquals(View.GONE, onboarding.requireViewById<View>(R.id.no_service_info).visibility)
        tap(onboarding, R.id.continue_button)
        // Continuing from the country step stores the located country's society id.
        assertEquals("1", getUserSharedPrefs(app).nationalSocietyId)

        // the society shows English; the device's language is chosen
        assertEquals(listOf("English", "French"), languages(onboarding).map { it.text.toString() })
        // English is checked without a tap because it matches the device's language.
        assertEquals("English", languages(onboarding).single { it.isChecked }.text.toString())
        tap(onboarding, R.id.continue_button)
        // The checked English entry is saved as language id "1".
        assertEquals("1", getUserSharedPrefs(app).getLanguageID())

        // continue waits for every question to be answered
        answer(onboarding, 0, "Children")
        // With one of the two questions answered, Continue stays disabled.
        assertFalse(continueButton(onboarding).isEnabled)
        answer(onboarding, 1, "Outdoors")
        assertTrue(continueButton(onboarding).isEnabled)
        // Answers reach the database asynchronously, so waitFor polls the suspend DAO until the
        // stored tags are exactly the lower-case forms of the two labels.
        AppHost.waitFor { runBlocking { FAAppDatabase.getInstance(app).personalisedDao().getSelectedTags() }.map { it.tag }.toSet() == setOf("children", "outdoors") }
        tap(onboarding, R.id.continue_button)

        val complete = AppHost.nextActivity() as OnboardingCompleteActivity
        tap(complete, R.id.finish_button)
        assertTrue(AppHost.activityStarted() is MainActivity)
        // Finishing leads to the main screen only once the bundle is fully stored, and its
        // manifest carries society 1, matching the id saved at the country step.
        assertTrue(app.repository.isBundleComplete())
        assertEquals(1, app.manifest.base.meta.nationalSociety)
    }

    @Test
    fun userWithoutLocationSearchesTheCountryAndSkipsThePlan() {
        // No locateDevice here, so no location or country is known and Continue starts disabled.
        val app = AppHost.start()
        var onboarding = startOnboarding()
        assertFalse(continueButton(onboarding).isEnabled)

        // a country with its own app: the store is opened instead of going on
        chooseCountry(onboarding, "Spa", "Spain")
        // Spain has its own app, so Continue turns into a store link named after the country.
        assertEquals(View.VISIBLE, onboarding.requireViewById<View>(R.id.download_app_info).visibility)
        assertEquals("Download the Spain app", buttonTitle(onboarding))
        tap(onboarding, R.id.continue_button)
        // nextStartedActivity pops started intents one at a time and the sequence ends at null, so
        // earlier intents are skipped; first throws if none is a view intent.
        val store = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/apps/details?id=org.example.firstaid.es", store.dataString)
        // a country without a society, picked after the device is turned with the search open
        tap(onboarding, R.id.select_another_button)
        // rotate returns the recreated activity, so the variable is replaced. The search opened
        // before the rotation is then looked up in the new activity's fragments.
        onboarding = AppHost.rotate(onboarding)
        // pickCountry is used rather than chooseCountry because the search list is already open
        // after the rotation.
        pickCountry(onboarding, "Ita", "Italy")
        assertEquals(View.VISIBLE, onboarding.requireViewById<View>(R.id.no_service_info).visibility)
        assertEquals(View.GONE, onboarding.requireViewById<View>(R.id.download_app_info).visibility)
        // A country with a society hides the no-service notice again.
        chooseCountry(onboarding, "Fra", "France")
        assertEquals(View.GONE, onboarding.requireViewById<View>(R.id.no_service_info).visibility)
        tap(onboarding, R.id.continue_button)
        // the device is turned at the language step: it stays there
        val title = text(onboarding, R.id.toolbar_title)
        onboarding = AppHost.rotate(onboarding)
        // The same toolbar title after recreation shows that the step survived the rotation.
        assertEquals(title, text(onboarding, R.id.toolbar_title))

        // the French society leaves English out; nothing is chosen for the user
        assertEquals(listOf("French"), languages(onboarding).map { it.text.toString() })
        // With nothing chosen for the user, Continue stays off until the only language is tapped.
        assertFalse(continueButton(onboarding).isEnabled)
        languages(onboarding).single().performClick()
        AppHost.settle(200)
        tap(onboarding, R.id.continue_button)
        // This checks the stored language code, where the first test checked the language id.
        assertEquals("fr", getUserSharedPrefs(app).language)

        // The toolbar action leaves the plan step unanswered. Onboarding is still marked complete,
        // no tags are stored, and the manifest belongs to the French society, id 2.
        tap(onboarding, R.id.toolbar_action)
        assertTrue(AppHost.activityStarted() is MainActivity)
        assertTrue(getUserSharedPrefs(app).getBoolean("onboarding_complete", false))
        assertTrue(runBlocking { FAAppDatabase.getInstance(app).personalisedDao().getSelectedTags() }.isEmpty())
        assertEquals(2, app.manifest.base.meta.nationalSociety)
    }

    @Test
    fun storedLanguageIsChosenBeforeTheDevicesOne() {
        val app = AppHost.start()
        // A saved language id "2" beats the device's English, which the located "GB" device would
        // otherwise get.
        getUserSharedPrefs(app).saveLanguageId("2")
        locateDevice("GB")
        val onboarding = startOnboarding()
        tap(onboarding, R.id.continue_button)

        assertEquals("French", languages(onboarding).single { it.isChecked }.text.toString())
    }

    /** The device shares its location, which the geocoder places in the country. */
    private fun locateDevice(country: String) {
        // Robolectric grants the permission on the shadow application, so the app's permission
        // check passes without a prompt.
        shadowOf(AppHost.app).grantPermissions(ACCESS_COARSE_LOCATION)
        // The fix gets the current time and keeps zero coordinates, because DeviceGeocoder ignores
        // the coordinates anyway.
        val location = Location(LocationManager.NETWORK_PROVIDER).apply { time = System.currentTimeMillis() }
        shadowOf(AppHost.app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
            setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location)
        }
        // The shadow reads this static field, because Robolectric creates the shadow instance
        // itself.
        DeviceGeocoder.country = country
    }

    private fun startOnboarding(): OnboardingActivity {
        val welcome = Launcher.launch("onboarding")
        tap(welcome, R.id.get_started_button)
        val onboarding = AppHost.nextActivity() as OnboardingActivity
        // settle gives the onboarding screen time to load before the caller inspects it.
        AppHost.settle(2_000)
        return onboarding
    }

    private fun chooseCountry(activity: FragmentActivity, query: String, name: String) {
        tap(activity, R.id.select_another_button)
        pickCountry(activity, query, name)
    }

    /** Searches the open country list and taps the country. */
    private fun pickCountry(activity: FragmentActivity, query: String, name: String) {
        // last() takes the most recently added search fragment, which after a rotation is the one
        // in the current activity.
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchLocationFragment>().last()
        search.requireView().requireViewById<EditText>(R.id.search_view).setText(query)
        // Typing posts work on the paused main looper. idleFor advances its clock by 600 ms so
        // delayed tasks run, then settle lets the results bind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        AppHost.settle(500)
        val rows = search.requireView().requireViewById<RecyclerView>(R.id.recyclerview)
        // The row is matched by any visible text equal to the name, and touch() clicks its first
        // descendant that has a listener.
        touch((0 until rows.childCount).map { rows.getChildAt(it) }.first { name in Launcher.visibleTexts(it) })
    }

    private fun languages(activity: FragmentActivity): List<RadioButton> {
        val group = activity.requireViewById<RadioGroup>(R.id.language_group)
        // The cast throws if the group holds anything but radio buttons.
        return (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
    }

    /** Picks the option of the plan question at the index. */
    private fun answer(activity: FragmentActivity, question: Int, option: String) {
        val questions = activity.requireViewById<ViewGroup>(R.id.option_container)
        // Each question is a child of option_container with its own radio group, and single()
        // throws unless exactly one option carries that label.
        val group = questions.getChildAt(question).requireViewById<RadioGroup>(R.id.radio_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
            .single { it.text == option }
            .performClick()
        AppHost.settle(500)
    }

    /**
     * continue_button is a wrapper view, and its inner R.id.button holds the enabled state and the
     * title text.
     */
    private fun continueButton(activity: FragmentActivity): View =
        activity.requireViewById<View>(R.id.continue_button).requireViewById(R.id.button)

    private fun buttonTitle(activity: FragmentActivity) = (continueButton(activity) as TextView).text.toString()

    private fun text(activity: FragmentActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /**
     * Routing through touch() lets custom views, whose own root has no listener, still receive the
     * click.
     */
    private fun tap(activity: Activity, id: Int) = touch(activity.requireViewById(id))

    /** Clicks the part of the view that takes clicks (the app's custom views pass them to a child). */
    private fun touch(view: View) {
        // Depth-first search in child order: the view itself if it has listeners, otherwise the
        // first such descendant.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        // The !! throws when nothing in the subtree has a click listener.
        clickable(view)!!.performClick()
        AppHost.settle(500)
    }

    /** The device's geocoder, which places every location in the country a test sets. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
            // With no country set, the listener gets an empty list. Otherwise it gets one address
            // that carries only the country code.
            listener.onGeocode(listOfNotNull(country?.let { code -> Address(Locale.ROOT).apply { countryCode = code } }))
        }

        companion object {
            /**
             * Null means the device cannot be placed in any country.
             */
            var country: String? = null
        }
    }
}
