package com.garmerex.gdpc.fa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.screenshotautomation.Language
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork

/**
 * Screenshot automation, started by the Learn screen once its preference is set, walks its
 * screens in each chosen language and saves a PNG of each (PixelCopy, drawn by Robolectric's
 * native graphics).
 */
@RunWith(RobolectricTestRunner::class)
class ScreenshotAutomationTest {

    /** The activities of the app's task, the top one last, as Android keeps them. */
    private val task = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun walksItsScreensInEachChosenLanguage() {
        AppHost.onboardedUser()
        val prefs = GlobalSharedPrefs.userPrefs
        // The automation saves its PNGs here.
        val screenshots = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FirstAid/Screenshots")
        start(Intent(AppHost.app, MainActivity::class.java))
        val main = task.single().get() as MainActivity

        // without the preference the Learn screen saves nothing
        run(seconds = 3)
        assertFalse(screenshots.exists())

        // as ScreenshotLanguageChooserFragment and the More tab's listener set it
        main.navigate(GuideTooltipDialog.Config.MORE)
        run(seconds = 1)
        prefs.saveLanguagesForScreenshotAutomation(listOf(Language("en", "English"), Language("fr", "Français")))
        prefs.saveScreenshotAutomationEnabled(true)
        main.navigate(GuideTooltipDialog.Config.LEARN)
        var seconds = 0
        // The automation clears the flag when it is done. The loop gives up after 60 simulated
        // seconds.
        while (prefs.screenshotAutomationEnabled && seconds++ < 60) run(seconds = 1)

        assertFalse(prefs.screenshotAutomationEnabled)
        // Languages are walked in the order chosen, so the app is left in the last one.
        assertEquals("fr", prefs.language)
        val screens = listOf("EmergencyScreen", "LearnScreen", "PlanCompleted", "QuizScreen", "StoryScreen")
        // One PNG per screen per language, each named language_screen.
        assertEquals(listOf("en", "fr").flatMap { language -> screens.map { "${language}_$it.png" } }, screenshots.list()!!.sorted())
        screenshots.listFiles()!!.forEach { png ->
            val image = png.inputStream().use { BitmapFactory.decodeStream(it) }
            // Samples every 10th pixel in each direction. More than two colours shows that
            // something was drawn beyond a plain background.
            val colours = (0 until image.height step 10).flatMap { y -> (0 until image.width step 10).map { x -> image.getPixel(x, y) } }.toSet()
            assertTrue(png.name, colours.size > 2)
        }
    }

    /**
     * Runs the main looper's clock and background work for [seconds], starting and finishing the
     * app's activities as Android would.
     */
    private fun run(seconds: Int) = repeat(seconds * 10) {
        // A real sleep gives background threads time to run while the looper's clock moves on by
        // the same 100 ms.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A finishing activity is destroyed and the one beneath it is brought back, as with a back
        // stack.
        task.filter { it.get().isFinishing }.forEach { finished ->
            task.remove(finished)
            finished.pause().stop().destroy()
            task.lastOrNull()?.restart()?.resume()
        }
        var intent = shadowOf(AppHost.app).nextStartedActivity
        while (intent != null) {
            // Only the app's own activities are started, and any other intent is dropped.
            if (intent.component?.packageName == AppHost.app.packageName) start(intent)
            intent = shadowOf(AppHost.app).nextStartedActivity
        }
    }

    private fun start(intent: Intent) {
        // FLAG_ACTIVITY_CLEAR_TASK destroys the existing task, top activity first.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            task.reversed().forEach { it.pause().stop().destroy() }
            task.clear()
        }
        // The activity that was on top is stopped before the new one is set up.
        task.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        task += Robolectric.buildActivity(type, intent).setup()
        // the device is online
        val manager = AppHost.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This runs after every start, so callbacks registered by the new activity also hear that
        // the network is available.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }
}
