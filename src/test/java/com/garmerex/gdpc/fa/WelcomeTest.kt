/*
 * One run through a new user's welcome screen, in an order that matters: the consent dialog is
 * declined first, so the preferences it writes decide what a second WelcomeActivity shows, and
 * that second activity's links and button are then checked. Started activities are read one at a
 * time from the application's shadow in the order they were started.
 */
package com.garmerex.gdpc.fa

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garmerex.gdpc.fa.activities.OnboardingActivity
import com.garmerex.gdpc.fa.activities.WebViewActivity
import com.garmerex.gdpc.fa.activities.WelcomeActivity
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The welcome screen a new user reaches from the start. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @Test
    fun welcomeAsksForAnalyticsOnceAndOpensThePagesAndOnboarding() {
        val app = AppHost.start()
        val welcome = Launcher.launch("welcome") as WelcomeActivity

        // the server's texts, and the consent question, which Back does not dismiss
        assertEquals("Privacy policy", welcome.requireViewById<TextView>(R.id.privacy_policy).text.toString())
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        // Back on the dialog leaves it showing, so the question can't be dismissed without an
        // answer.
        consent.onBackPressed()
        assertTrue(consent.isShowing)
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.settle(200)
        assertFalse(consent.isShowing)
        assertFalse(getUserSharedPrefs(app).analyticsAllowed)
        assertTrue(getUserSharedPrefs(app).analyticsDialogShown)
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The latest dialog is still the declined one, so the second welcome screen did not ask
        // again.
        assertTrue(ShadowDialog.getLatestDialog() === consent)

        again.requireViewById<TextView>(R.id.privacy_policy).performClick()
        // nextStartedActivity removes the intent it returns, so each later call sees the activity
        // started by the next click.
        val privacy = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals("https://www.ifrc.org/disclaimer", privacy.getStringExtra("extra_key_url"))
        again.requireViewById<TextView>(R.id.accessibility).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The get-started button is a wrapper; its inner R.id.button takes the click.
        again.requireViewById<View>(R.id.get_started_button).requireViewById<View>(R.id.button).performClick()
        assertTrue(AppHost.nextActivity() is OnboardingActivity)
    }
}
