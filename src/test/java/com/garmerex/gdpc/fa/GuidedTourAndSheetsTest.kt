/*
 * Drives the first-run tooltip tour, a shake-opened style guide and three bottom sheets under
 * Robolectric, checking what each shows and where it leads. Each test sets up AppHost state first,
 * builds an activity, and then runs queued work with AppHost.settle or AppHost.advance before
 * reading views, because dialogs and sheets appear asynchronously. The private helpers at the end
 * find tooltips among Robolectric's shown dialogs and sheets among an activity's fragments. Within
 * a test the steps depend on order, since later assertions rely on preferences, listeners and
 * files that earlier steps changed.
 */
package com.garmerex.gdpc.fa

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.activities.BootActivity
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.WelcomeActivity
import com.garmerex.gdpc.fa.fragments.ConnectionLostFragment
import com.garmerex.gdpc.fa.fragments.MaintenanceFragment
import com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment
import com.garmerex.gdpc.fa.fragments.StyleGuideFragment
import com.garmerex.gdpc.fa.fragments.WhatsNewFragment
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/**
 * The first-run guided tour, the style guide opened by a shake, and the what's-new,
 * connection-lost and maintenance sheets.
 */
@RunWith(RobolectricTestRunner::class)
class GuidedTourAndSheetsTest {

    /**
     * The tour has five steps (Learn, Emergency, Profile, More, then the bell), and it must not
     * appear again for the same user.
     */
    @Test
    fun guidedTourStepsThroughTheTabsAndTheBellOnce() {
        // onboarding's end marks the what's-new tooltip as seen, so a new user gets the tour alone
        getUserSharedPrefs(AppHost.onboardedUser()).saveWhatsNewTooltipShown()
        // setup() takes the activity through create, start and resume. settle() then lets the
        // first tooltip show.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle()
        val tabs = main.getBottomNavigationBar

        // The texts come in view order: title, body, then buttons. The first step has no Previous
        // button.
        assertEquals(listOf("Learn", "Learn first aid at your own pace, one topic at a time.", "Next"), tooltipTexts())
        tapTooltip(R.id.ctf_next)
        assertEquals(listOf("Emergency", "Find the emergency number and what to do right now.", "Previous", "Next"), tooltipTexts())
        // Each step selects the tab that it describes.
        assertEquals(R.id.navigation_emergency, tabs.selectedItemId)
        // a step back, then on to the end
        tapTooltip(R.id.ctf_previous)
        assertEquals(R.id.navigation_learn, tabs.selectedItemId)
        tapTooltip(R.id.ctf_next)
        tapTooltip(R.id.ctf_next)
        assertEquals(R.id.navigation_profile, tabs.selectedItemId)
        tapTooltip(R.id.ctf_next)
        assertEquals(R.id.navigation_more, tabs.selectedItemId)
        tapTooltip(R.id.ctf_next)
        // On the last step the same ctf_next button reads "Done", so tapping it again ends the
        // tour.
        assertEquals(listOf("Notifications", "Messages from your Red Cross appear here.", "Previous", "Done"), tooltipTexts())
        tapTooltip(R.id.ctf_next)
        // tooltip() returns null once no GuideTooltipDialog is showing.
        assertNull(tooltip())
        assertEquals(R.id.navigation_learn, tabs.selectedItemId)

        // getShownDialogs() still holds the tour's dialogs, so only the dialogs counted after this
        // point are checked for the second activity.
        val shown = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.settle()
        assertTrue(ShadowDialog.getShownDialogs().drop(shown).none { it is GuideTooltipDialog })
    }

    /**
     * Shake detection uses the accelerometer. A weak reading must not open the guide. While the
     * guide is open, the sensor listener is removed, and closing the guide adds it back.
     */
    @Test
    fun shakeOpensTheStyleGuideOnWelcomeAndMain() {
        AppHost.onboardedUser()
        val sensors = AppHost.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // the device's accelerometer
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Registering the sensor lets the app find an accelerometer and attach its listener.
        shadowOf(sensors).addSensor(accelerometer)
        // Each call delivers one reading with acceleration x on one axis and Earth gravity on z.
        // The test shows that 5 does not count as a shake and 30 does.
        fun move(x: Float) = shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, SensorManager.GRAVITY_EARTH)).build()
        )

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // a gentle movement is no shake
        move(5f)
        AppHost.settle(300)
        assertTrue(welcome.supportFragmentManager.fragments.none { it is StyleGuideFragment })
        move(30f)
        AppHost.settle(300)
        val styleGuide = welcome.supportFragmentManager.fragments.single { it is StyleGuideFragment } as StyleGuideFragment
        // While the guide is shown, no listener is registered, so further shakes reach nothing.
        assertTrue(shadowOf(sensors).listeners.isEmpty())
        styleGuide.dialog!!.findViewById<View>(R.id.close_button)!!.performClick()
        AppHost.settle(300)
        assertTrue(welcome.supportFragmentManager.fragments.none { it is StyleGuideFragment })
        // Closing the guide registers exactly one listener again, not a duplicate.
        assertEquals(1, shadowOf(sensors).listeners.size)
        welcome.finish()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle()
        move(30f)
        AppHost.settle(300)
        // singleOrNull is non-null only when exactly one StyleGuideFragment is present.
        assertNotNull(main.supportFragmentManager.fragments.singleOrNull { it is StyleGuideFragment })
    }

    @Test
    fun whatsNewShowsOnceForUsersOfTheOlderApp() {
        val app = AppHost.start()
        // The "society_select" preferences with a non-empty app_id mark an install of the older
        // app.
        val legacy = app.getSharedPreferences("society_select", Context.MODE_PRIVATE)

        // an empty app id is no older app
        legacy.edit().putString("app_id", "").commit()
        // Launcher.launch starts from BootActivity and follows the activity chain, so this checks
        // the real startup path.
        assertNull(whatsNew(Launcher.launch("whats-new") as WelcomeActivity))

        legacy.edit().putString("app_id", "42").commit()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        AppHost.settle(500)
        val sheet = whatsNew(welcome)!!
        val texts = Launcher.visibleTexts(sheet.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), "What's new" in texts)
        // Showing the sheet deletes the legacy preferences file. A fresh WelcomeActivity below
        // then finds no marker and shows nothing.
        assertFalse(File(app.dataDir, "shared_prefs/society_select.xml").exists())
        // The sheet's call to action is an inner button inside cta_bottom.
        sheet.dialog!!.findViewById<View>(R.id.cta_bottom)!!.findViewById<View>(R.id.button)!!.performClick()
        AppHost.settle(300)
        assertNull(whatsNew(welcome))

        assertNull(whatsNew(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()))
    }

    /**
     * The sheet appears when no network is reported shortly after launch. It cannot be dismissed,
     * and a returning network sends the app back through BootActivity.
     */
    @Test
    fun connectionLostSheetBlocksUntilTheConnectionReturns() {
        AppHost.start()
        val welcome = Launcher.launch("connection-lost") as WelcomeActivity
        // no network reported within a second
        AppHost.advance(1_500)
        val sheet = welcome.supportFragmentManager.fragments.single { it is ConnectionLostFragment } as ConnectionLostFragment
        // A non-cancelable sheet cannot be dismissed with back or an outside tap.
        assertFalse(sheet.isCancelable)

        // retrying while still offline only says so
        sheet.dialog!!.findViewById<View>(R.id.retry)!!.performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAdded)

        // AppHost.network passes the app's network callback to the block, which reports a network
        // becoming available.
        AppHost.network { it.onAvailable(ShadowNetwork.newInstance(1)) }
        AppHost.settle(300)
        // Once the network is back, the sheet is removed, WelcomeActivity finishes, and
        // BootActivity is started.
        assertFalse(sheet.isAdded)
        assertTrue(welcome.isFinishing)
        assertEquals(BootActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    /**
     * A language change downloads a new bundle. When the download fails, the maintenance sheet
     * appears, and a retry after the cause is removed completes the switch.
     */
    @Test
    fun maintenanceSheetRetriesTheFailedDownload() {
        val app = AppHost.onboardedUser()
        val main = AppHost.moreTab()

        // the device's storage refuses the new bundle: a file stands where its cache folder goes
        val cacheFolder = File(app.cacheDir, "bundle")
        // deleteRecursively clears any real folder, and writeText then leaves an empty file at
        // that path, so the download cannot create its folder.
        cacheFolder.deleteRecursively()
        cacheFolder.writeText("")
        val help = main.findViewById<RecyclerView>(R.id.rv_help)!!
        val row = (0 until help.childCount).map { help.getChildAt(it) }.single { "Change language" in Launcher.visibleTexts(it) }
        (row as android.view.ViewGroup).getChildAt(0).performClick()
        AppHost.advance(2_000)
        val settings = main.supportFragmentManager.fragments.single { it is SettingsBottomSheetFragment } as DialogFragment
        val languages = settings.dialog!!.findViewById<RadioGroup>(R.id.language_group)!!
        (0 until languages.childCount).map { languages.getChildAt(it) as RadioButton }.single { it.text == "French" }.performClick()
        AppHost.advance(500)
        // continue_button is an FAButtonView, tapped on its inner button.
        settings.dialog!!.findViewById<View>(R.id.continue_button)!!.findViewById<View>(R.id.button)!!.performClick()
        AppHost.advance(3_000)

        // The maintenance sheet is a child of the settings sheet, so it is looked up in that
        // sheet's childFragmentManager.
        val maintenance = settings.childFragmentManager.fragments.single { it is MaintenanceFragment } as MaintenanceFragment
        // the sheet already speaks the chosen language
        assertTrue("Réessayer" in Launcher.visibleTexts(maintenance.dialog!!.window!!.decorView))
        // As long as the download fails, no restart is started.
        assertNull(AppHost.nextActivity())
        // Removing the blocking file lets the retried download create its folder.
        cacheFolder.delete()
        maintenance.dialog!!.findViewById<View>(R.id.retry)!!.performClick()
        AppHost.advance(4_000)
        assertFalse(maintenance.isAdded)
        assertEquals("fr", getUserSharedPrefs(app).language)
        // A successful retry saves the language and then starts MainActivity.
        assertTrue(AppHost.nextActivity() is MainActivity)
    }

    /**
     * Returns null when no GuideTooltipDialog is showing, and also when more than one is.
     */
    private fun tooltip(): GuideTooltipDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<GuideTooltipDialog>().singleOrNull { it.isShowing }

    private fun tooltipTexts() = Launcher.visibleTexts(tooltip()!!.window!!.decorView)

    private fun tapTooltip(button: Int) {
        tooltip()!!.findViewById<View>(button)!!.performClick()
        // The short settle lets the next step's tooltip replace the current one before the next
        // read.
        AppHost.settle(200)
    }

    private fun whatsNew(activity: FragmentActivity): WhatsNewFragment? {
        // Settling first lets pending fragment transactions commit, so an added or removed sheet
        // is visible in the fragment list.
        AppHost.settle(300)
        return activity.supportFragmentManager.fragments.filterIsInstance<WhatsNewFragment>().singleOrNull()
    }
}
