package com.garmerex.gdpc.fa

import android.app.Application
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao
import com.garmerex.gdpc.fa.lib.listener.ActivityInstantiateListener
import com.garmerex.gdpc.fa.lib.utils.BadgeDegradationHelper
import com.garmerex.gdpc.fa.lib.utils.NotificationController
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Prepares what the screens and services expect at start: the stored preferences, the
 * notification channels, the app language and the downloaded bundle's strings and media, and the
 * removal of badges whose time has run out.
 */
@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var manifest: Manifest

    @Inject
    lateinit var topicBadgeDBDao: TopicBadgeDBDao

    @Inject
    lateinit var contentItemDBDao: ContentItemDBDao

    override fun onCreate() {
        super.onCreate()
        // Must come first, since the stored language read below goes through these preferences.
        GlobalSharedPrefs.init(this)
        NotificationController.createNotificationChannel(this)
        NotificationController.createDownloadNotificationChannel(this)

        // With no stored language, Localisation keeps its current value. Either way it is set
        // before the bundle's strings are loaded on the next line.
        GlobalSharedPrefs.userPrefs.language?.let { Localisation.appLanguage = it }
        manifest.getLocalisation()
        manifest.loadMedia()
        manifest.setMediaUrl()

        ActivityInstantiateListener.startActivityListener(this)
        // Runs on the IO dispatcher to keep database work off the main thread. onCreate does not
        // wait for it, so a screen may open before expired badges are degraded.
        CoroutineScope(Dispatchers.IO).launch {
            BadgeDegradationHelper.degradeBadges(manifest, topicBadgeDBDao, contentItemDBDao)
        }
    }
}
