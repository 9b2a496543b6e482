package com.garmerex.gdpc.fa

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.PersonalisedItem
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmType
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import contentserver.ContentServer
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork

/**
 * The content-server stand-in, and the host's part that Robolectric leaves out: a new process (the
 * app's objects start empty) and the manifest's content providers, which set up Firebase and
 * WorkManager.
 */
object AppHost {
    /**
     * The server starts on first use and lives for the whole JVM. Its port is taken from the
     * fa.baseUrl property, so it listens where the app's base URL points.
     */
    val server: ContentServer by lazy { ContentServer.start(URI(System.getProperty("fa.baseUrl")).port) }

    val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /** The controllers of the activities that the tests open, so that a test can turn the device. */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    fun start(): MainApplication {
        // Controllers of an earlier test's activities must not be used by rotate.
        controllers.clear()
        // each test begins with a server that has heard from no device
        server.registeredDevices().clear()
        // Notifications marked as read in an earlier test would otherwise stay read.
        server.readNotificationIds().clear()
        // the process's last handler: Crashlytics hands an uncaught exception on to it (and ends the
        // JVM when there is none), so a crash is reported in the test's output
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}: ")
            error.printStackTrace()
        }
        // Localisation is an object that keeps its values between tests in the same JVM. It is
        // reset to empty English strings, as a new process starts.
        Localisation.translations = mapOf()
        Localisation.appLanguage = "en"
        Localisation.appLanguageId = ""
        // Clears the cached database instance by reflection, so the next getInstance builds it
        // again for this test's application.
        FAAppDatabase::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, null)
        // A fixed ANDROID_ID makes every test present the same device id to the server.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // Robolectric does not run the manifest's providers. This one initialises Firebase, and
        // the authority must match the manifest's.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.garmerex.gdpc.fa.firebaseinitprovider")
        // Without this, WorkManager.getInstance has no instance to return.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        return app
    }

    /** A user who finished onboarding with society 1 (GB) in English and has its bundle downloaded. */
    fun onboardedUser(): MainApplication {
        start()
        getUserSharedPrefs(app).apply {
            // The raw key must match the one the app reads for finished onboarding.
            edit().putBoolean("onboarding_complete", true).apply()
            saveLocation("1", "GB", null)
            saveLanguage("en")
            saveLanguageId("1")
        }
        // Blocks until society 1's bundle is downloaded, so screens open with content.
        runBlocking { app.repository.updateManifest("1", true) }
        return app
    }

    /** Waits for background work, then runs the main looper's queue. */
    fun settle(millis: Long = 1_000) {
        // Rounds down in 100 ms steps: settle(250) waits 200 ms, and anything under 100 ms waits
        // not at all.
        repeat((millis / 100).toInt()) {
            Thread.sleep(100)
            // Runs only the tasks due now. The looper's clock stays put, unlike in advance.
            ShadowLooper.idleMainLooper()
        }
    }

    /** Stores the content items as completed, as the story and quiz players do. */
    fun complete(vararg ids: String) = runBlocking {
        ids.forEach { FAAppDatabase.getInstance(app).contentItemDao().insertContentItem(ContentItemRecord(it, true)) }
    }

    /** Stores the answers to the personalisation questions as the personalisation screen does. */
    fun answer(vararg tags: String) = runBlocking {
        val questions = app.resources.openRawResource(R.raw.personalisation).bufferedReader()
            .use { Gson().fromJson(it, Array<PersonalisedItem>::class.java) }
        questions.forEach { question ->
            question.selected = question.options!!.first { it.tag in tags }
            FAAppDatabase.getInstance(app).personalisedDao().insertPersonalisation(question)
        }
    }

    /** The app's activities started since the last call. */
    fun startedActivities(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.packageName == app.packageName }.toList()

    /** Lets the app work (main looper and background) until the condition holds, failing after 10 s. */
    fun waitFor(condition: () -> Boolean) {
        // 50 rounds of 200 ms make the 10 s limit.
        repeat(50) {
            if (condition()) return
            settle(200)
        }
        // Checks once more, so a timeout fails the test instead of returning quietly.
        assertTrue(condition())
    }

    /** The activity the app starts once its work (e.g. the bundle download) is done. */
    fun activityStarted(): Activity {
        var started: Activity? = null
        // The condition also keeps the activity it opened, since nextActivity consumes the intent.
        waitFor { nextActivity()?.also { started = it } != null }
        return started!!
    }

    /** The number in the next dialler screen the activity asked for, skipping its other requests. */
    fun nextDial(activity: Activity): String? {
        var intent: Intent? = shadowOf(activity).nextStartedActivity
        // Each skipped intent is consumed, so a later call starts after this dial.
        while (intent != null && intent.action != Intent.ACTION_DIAL) intent = shadowOf(activity).nextStartedActivity
        return intent?.dataString
    }

    /** What the system reports to the app's network callbacks. */
    fun network(report: (ConnectivityManager.NetworkCallback) -> Unit) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).networkCallbacks.forEach(report)
    }

    /** The main screen on its More tab, with the network available. */
    fun moreTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // The callbacks exist only after the activity's setup registered them, so this must come
        // after setup.
        network { it.onAvailable(ShadowNetwork.newInstance(1)) }
        main.navigate(GuideTooltipDialog.Config.MORE)
        settle()
        return main
    }

    /** Waits for background work while the main looper's clock runs on. */
    fun advance(millis: Long) = repeat((millis / 100).toInt()) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The types of the reminder alarms that are set. */
    fun scheduledAlarmTypes(): List<AlarmType?> =
        shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.map {
            // getSerializableExtra(String) is deprecated on newer APIs.
            @Suppress("DEPRECATION")
            shadowOf(it.operation).savedIntent.getSerializableExtra(AutomationAlarmHandler.KEY_ALARM_TYPE) as AlarmType?
        }

    /**
     * Starts the app's activity that the app asked the host to start, as Android would, or returns
     * null; requests for the system's screens (permissions, dialler, settings) are skipped.
     */
    fun nextActivity(): Activity? {
        var intent: Intent = shadowOf(app).nextStartedActivity ?: return null
        // Skips intents for other packages. null is returned once the queue runs out.
        while (intent.component?.packageName != app.packageName) intent = shadowOf(app).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return open(type, intent)
    }

    /** The activity created and shown, as Android starts it. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()

    /** The activity as Android recreates it when the device is turned: from its saved state, with its view models. */
    fun <T : Activity> rotate(activity: T): T {
        // remove(...)!! fails for an activity not opened through open(). recreate gives a new
        // instance, which becomes the key.
        val controller = controllers.remove(activity)!!.recreate()
        controllers[controller.get()] = controller
        settle(500)
        @Suppress("UNCHECKED_CAST")
        return controller.get() as T
    }
}
