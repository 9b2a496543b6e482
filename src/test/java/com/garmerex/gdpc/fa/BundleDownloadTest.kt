package com.garmerex.gdpc.fa

import android.view.View
import com.garmerex.gdpc.fa.activities.BootActivity
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.MaintenanceFragment
import com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager.BundlesDataState.State
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleService
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The content bundle: its download, its refresh in the background, and the server's refusals. */
@RunWith(RobolectricTestRunner::class)
class BundleDownloadTest {

    @Test
    fun bundlesAndTheirMediaAreDownloadedOnceAndTheRefreshFindsNothingNew() {
        val app = AppHost.start()
        // Only location and language are stored, with no onboarding flag and no bundle yet, so
        // updateManifest below does the first download.
        getUserSharedPrefs(app).apply { saveLocation("1", "GB", null); saveLanguageId("1") }

        val reports = mutableListOf<Pair<State, Float>>()
        // The callback may be called off the test thread, and the plain list needs the lock.
        runBlocking { app.repository.updateManifest("1") { state, progress -> synchronized(reports) { reports += state to progress } } }

        // one progress report for each of the 15 bundles (one app_strings of the two languages)
        val downloading = reports.filter { it.first == State.DOWNLOADING }
        assertEquals(15, downloading.size)
        // Only the final DOWNLOADED report may carry 100.
        assertTrue(downloading.all { it.second < 100f })
        assertEquals(State.DOWNLOADED to 100f, reports.last())
        assertTrue(app.repository.isBundleComplete())
        assertEquals("Red Cross United Kingdom", app.manifest.getNationalSociety("1")?.name)
        val media = File(app.dataDir, "bundle/media")
        // the 11 files are listed while they are still being written
        val served = File("stubs/content-server/data/media/images").listFiles()!!.sumOf { it.length() }
        // Waits for both the file count and the total size, because files appear before their
        // bytes are written.
        AppHost.waitFor { media.list()?.size == 11 && media.listFiles()!!.sumOf { it.length() } == served }
        // Media are stored under their own names, not the server's: logo_uk.png becomes 6.png.
        assertArrayEquals(File("stubs/content-server/data/media/images/logo_uk.png").readBytes(), File(media, "6.png").readBytes())

        // the refresh MainActivity runs in the background: the manifest is unchanged, nothing is written again
        val files = File(app.dataDir, "bundle").walk().filter { it.isFile }.toList()
        // Backdates every file to 1_000_000 ms, so any rewrite during the refresh shows a newer
        // time.
        files.forEach { it.setLastModified(1_000_000) }
        val service = Robolectric.buildService(DownloadBundleService::class.java, DownloadBundleService.getIntent(app, "1"))
            .create().startCommand(0, 1).get()
        // The refresh runs as a foreground service whose notification is on the "download"
        // channel.
        assertEquals("download", shadowOf(service).lastForegroundNotification.channelId)
        // The service ends itself once the refresh is done, and only then are the times compared.
        AppHost.waitFor { shadowOf(service).isStoppedBySelf }
        assertTrue(files.all { it.lastModified() == 1_000_000L })
    }

    @Test
    fun failedBundleShowsMaintenanceWhoseRetryDownloadsAgain() {
        val app = AppHost.start()
        getUserSharedPrefs(app).apply {
            edit().putBoolean("onboarding_complete", true).apply()
            saveLocation("1", "GB", null)
            saveLanguageId("1")
        }
        // the app's strings were loaded before
        runBlocking { app.repository.fetchTranslations() }
        // the stories bundle cannot be saved: a directory stands where its file goes
        val blocked = File(app.cacheDir, "bundle/stories.json").apply { mkdirs() }

        val boot = Robolectric.buildActivity(BootActivity::class.java).setup().get()
        AppHost.waitFor { boot.supportFragmentManager.fragments.any { it is MaintenanceFragment } }
        assertFalse(app.repository.isBundleComplete())
        // the manifest is kept as it was, so the next check downloads again
        assertFalse(File(app.dataDir, "bundle/manifest.json").exists())

        // The blocking directory goes before the retry, so this time the bundle can be saved.
        blocked.delete()
        val maintenance = boot.supportFragmentManager.fragments.filterIsInstance<MaintenanceFragment>().single()
        maintenance.requireView().requireViewById<View>(R.id.retry).performClick()
        assertTrue(AppHost.activityStarted() is MainActivity)
        assertTrue(app.repository.isBundleComplete())
    }

    @Test
    fun societyTheServerNoLongerKnowsOpensTheLocationSettings() {
        val app = AppHost.onboardedUser()
        // Society 9 is not known to the server, so the refresh is refused.
        getUserSharedPrefs(app).saveLocation("9", "GB", null)

        val main = Launcher.launch("unknown-society") as MainActivity
        // the refresh MainActivity starts in the background, as Android would run it
        val refresh = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == DownloadBundleService::class.java.name }
        Robolectric.buildService(DownloadBundleService::class.java, refresh).create().startCommand(0, 1)

        AppHost.waitFor { main.supportFragmentManager.findFragmentByTag("SettingsBottomSheetFragment") is SettingsBottomSheetFragment }
        // the user has to choose a country: back leaves the sheet open
        val sheet = main.supportFragmentManager.findFragmentByTag("SettingsBottomSheetFragment") as SettingsBottomSheetFragment
        // Dialog.onBackPressed is deprecated on newer APIs.
        @Suppress("DEPRECATION")
        sheet.requireDialog().onBackPressed()
        AppHost.settle(300)
        // Back must not close the sheet while no country is chosen.
        assertTrue(sheet.requireDialog().isShowing)
    }
}
