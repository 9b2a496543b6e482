package com.garmerex.gdpc.fa

import com.garmerex.gdpc.fa.activities.BootActivity
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.DownloadFallbackFragment
import com.garmerex.gdpc.fa.lib.Localisation
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start's route for a user who finished onboarding but whose bundle is incomplete (StartTest
 * covers a new user and a complete bundle).
 */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    @Test
    fun incompleteBundleIsDownloadedBehindTheFallbackThenMainOpensTheNotification() {
        val app = AppHost.onboardedUser()
        val quizzes = File(app.dataDir, "bundle/quizzes.json")
        quizzes.delete()
        // strings without a value count as none loaded, so the splash fetches them again
        Localisation.translations = mapOf("WELCOME_SCREEN_TITLE" to "")

        // Only the read marks added after this count are compared, so marks already on the server
        // cannot match the expected list.
        val readBefore = AppHost.server.readNotificationIds().size
        val boot = Robolectric.buildActivity(
            BootActivity::class.java,
            BootActivity.getIntentFromNotification(app, null, "1")
        ).setup().get()
        // This is the screen the boot screen opens once the download ends. The notification id
        // given to the boot intent must arrive in its extras.
        val main = AppHost.activityStarted()

        assertEquals("Welcome to First Aid", Localisation["WELCOME_SCREEN_TITLE"])
        assertTrue(boot.supportFragmentManager.fragments.any { it is DownloadFallbackFragment })
        assertTrue(quizzes.exists())
        assertTrue(main is MainActivity)
        assertEquals("1", main.intent.getStringExtra("extra_notification_id"))
        // the notification it carried is opened, and reported read to the server
        AppHost.waitFor { AppHost.server.readNotificationIds().drop(readBefore) == listOf("1") }
    }
}
