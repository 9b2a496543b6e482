package com.garmerex.gdpc.fa

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.os.Parcel
import android.provider.Settings
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.BackgroundLocationFragment
import com.garmerex.gdpc.fa.fragments.TravellingAbroadFragment
import com.garmerex.gdpc.fa.lib.getNewCountryIfDifferent
import com.garmerex.gdpc.fa.lib.services.BackgroundLocationWorker
import com.garmerex.gdpc.fa.lib.utils.CROSS_BORDER_NOTIFICATION_ID
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With background location the cross-border worker is scheduled; a new country is notified
 * once and opens travelling abroad for it; without the permission the rationale leads to the app
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
class CrossBorderTest {

    private val notificationManager get() = AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun aNewCountryIsNotifiedOnceAndOpensTravellingAbroadForIt() {
        val app = AppHost.onboardedUser()
        // The worker is scheduled only with both location permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val running = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.settle(1_000)
        // scheduled: the first run waits for a location the host never fixes
        assertFalse(locationWork().single().state.isFinished)

        // Robolectric's geocoder has no addresses: the worker's step after the geocoder is run
        // with the country the device is in
        val worker = TestListenableWorkerBuilder.from(app, BackgroundLocationWorker::class.java).build()
        // onCountryChanged is private and is reached by reflection. The signature must stay
        // (Address).
        val onCountryChanged = BackgroundLocationWorker::class.java.getDeclaredMethod("onCountryChanged", Address::class.java)
            .apply { isAccessible = true }

        // a location the geocoder cannot place: nothing
        getNewCountryIfDifferent(app, Location("network")) { onCountryChanged.invoke(worker, it) }
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        onCountryChanged.invoke(worker, address("FR", "France"))
        // !! fails the test when no cross-border notification was posted.
        val notification = shadowOf(notificationManager).getNotification(CROSS_BORDER_NOTIFICATION_ID)!!
        assertEquals("default", notification.channelId)
        assertEquals("Welcome to France. Tap to see the local emergency numbers.", shadowOf(notification).contentText)

        // once: the next run in France stays silent
        notificationManager.cancelAll()
        // The same country a second time must not notify again.
        onCountryChanged.invoke(worker, address("FR", "France"))
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        val main = open(notification)
        val abroad = main.supportFragmentManager.fragments.filterIsInstance<TravellingAbroadFragment>().single()
        assertEquals("FR", abroad.requireArguments().getString(TravellingAbroadFragment.COUNTRY_CODE))
        val texts = Launcher.visibleTexts(abroad.requireView())
        println("[cross] travelling abroad: $texts")
        // 112 must be among the numbers shown for France.
        assertTrue("112" in texts.joinToString())

        // the home screen that is already open gets the tap as a new intent, and shows it too
        running.pause().newIntent(intentOf(notification)).resume()
        AppHost.settle(1_000)
        // Exactly one: the new intent must not stack a second travelling-abroad screen.
        assertEquals(1, running.get().supportFragmentManager.fragments.filterIsInstance<TravellingAbroadFragment>().size)
    }

    @Test
    fun withoutBackgroundLocationTheRationaleLeadsToTheAppSettings() {
        val app = AppHost.onboardedUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.settle(1_000)
        val main = controller.get()
        // Without background location, no worker is scheduled.
        assertTrue(locationWork().isEmpty())

        val rationale = main.supportFragmentManager.findFragmentByTag("BackgroundLocationFragment") as BackgroundLocationFragment
        assertTrue("Know the emergency number when you travel" in Launcher.visibleTexts(rationale.requireView()))
        rationale.requireView().findViewById<View>(R.id.allow_background)!!.performClick()
        AppHost.settle(500)
        // The settings screen is started for a result. Its result is what makes the app check the
        // permission again.
        val settings = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // The settings open on this app's own details page.
        assertEquals("package:com.garmerex.gdpc.fa", settings.intent.dataString)

        // the user allows background location there and comes back
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Delivers the settings screen's result, and the app then schedules the worker.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)
        AppHost.settle(1_000)
        assertEquals(WorkInfo.State.ENQUEUED, locationWork().single().state)
    }

    /**
     * The unique work name must match the one the app enqueues under.
     */
    private fun locationWork() = WorkManager.getInstance(AppHost.app).getWorkInfosForUniqueWork("BgLocationWorker1").get()

    private fun address(code: String, name: String) = Address(Locale.ENGLISH).apply {
        countryCode = code
        countryName = name
    }

    /** Taps the notification: its intent reaches the app as a parcel. */
    private fun open(notification: android.app.Notification): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intentOf(notification)).setup().get().also { AppHost.settle(1_000) }

    /** The notification's intent as the app receives it, as a parcel. */
    private fun intentOf(notification: android.app.Notification): Intent {
        // The parcel round trip copies the intent as another process receives it: extras are
        // unparcelled, not shared objects.
        val parcel = Parcel.obtain()
        shadowOf(notification.contentIntent).savedIntent.writeToParcel(parcel, 0)
        // Reading must start from the beginning of the parcel.
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }
}
