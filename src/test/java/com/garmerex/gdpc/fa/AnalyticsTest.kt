package com.garmerex.gdpc.fa

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.INTERNET
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.WelcomeActivity
import com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleService
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.android.gms.measurement.api.AppMeasurementSdk
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's events and screen views reach Firebase Analytics only when the user allowed
 * analytics; the Crashlytics calls in the error paths leave their job running.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** The app's events that reached Firebase Analytics: name to parameters. */
    private val events = CopyOnWriteArrayList<Pair<String, Bundle>>()

    @Test
    fun allowedAnalyticsSendsTheMoreTabsScreenViewAndSupportLinkEvent() {
        onboardedUserWithFirebaseAnalytics()
        // The positive button gives analytics consent.
        answerAnalyticsQuestion(AlertDialog.BUTTON_POSITIVE)
        val main = AppHost.moreTab()

        Launcher.tapRow(main.findViewById(R.id.rv_support)!!, "Volunteer")
        // Leaves time for the logging, which is done off the main thread.
        AppHost.settle(2_000)

        // Firebase reports its own events by their short names: _vs is screen_view, _sn its screen name
        assertTrue(events.toString(), events.any { (name, params) -> name == "_vs" && params.getString("_sn") == "More Tab" })
        assertTrue(events.toString(), events.any { (name, params) -> name == "more_support_red_cross" && params.getString("support_link") == "Volunteering Options" })
    }

    @Test
    fun withoutConsentNoEventReachesFirebase() {
        onboardedUserWithFirebaseAnalytics()
        // The negative button refuses analytics consent.
        answerAnalyticsQuestion(AlertDialog.BUTTON_NEGATIVE)
        val main = AppHost.moreTab()

        Launcher.tapRow(main.findViewById(R.id.rv_support)!!, "Volunteer")
        AppHost.settle(2_000)

        // This is strict equality, so even the automatic screen views must be absent, not only the
        // custom events.
        assertEquals(listOf<Pair<String, Bundle>>(), events)
    }

    @Test
    fun crashReportOfAVanishedSocietyLeavesTheLocationQuestionComing() {
        val app = AppHost.onboardedUser()
        // the server no longer has the user's society
        getUserSharedPrefs(app).saveLocation("99", "GB", null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Android starts the bundle refresh service MainActivity asked for
        val refresh = shadowOf(app).nextStartedService
        // Checks that the queued service is the bundle refresh before running it by hand.
        assertEquals(DownloadBundleService::class.java.name, refresh.component!!.className)
        // Robolectric does not run started services itself. startCommand passes flags 0 and start
        // id 1.
        Robolectric.buildService(DownloadBundleService::class.java, refresh).create().startCommand(0, 1)
        AppHost.settle(3_000)

        // the manifest's HTTP 403 went to Crashlytics, and then the user is asked for their location again
        assertTrue(main.supportFragmentManager.fragments.any { it is SettingsBottomSheetFragment })
    }

    /** An onboarded user, and a listener on the app's events that Firebase Analytics logs. */
    private fun onboardedUserWithFirebaseAnalytics() {
        val app = AppHost.onboardedUser()
        // Measurement logs nothing without these permissions, so the listener would never be
        // called.
        shadowOf(app).grantPermissions(INTERNET, ACCESS_NETWORK_STATE)
        // measurement started in an earlier test of this process re-checks the permissions it missed
        // only once its clock, which each test restarts, moved on from its last check
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        // Only events of origin "app" are collected. Both tests judge the app's own logging, not
        // Firebase's internal events.
        AppMeasurementSdk.getInstance(app)
            .registerOnMeasurementEventListener { origin, name, params, _ -> if (origin == "app") events += name to params }
    }

    /** The question on the Welcome screen, answered with the given button. */
    private fun answerAnalyticsQuestion(button: Int) {
        // setup() runs the lifecycle through onResume, so the analytics question is already
        // showing.
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        AppHost.settle(300)
    }
}
