/*
 * Foreground service that drives a bundle download and shows its progress in a notification. Each
 * start reads the ns id from the intent and goes foreground with a notification that opens
 * BootActivity. It then asks the injected DownloadBundleManager to start the download and observes
 * its state. DOWNLOADING rewrites the notification text, DOWNLOADED or ERROR stops the service,
 * and other states change nothing.
 */
package com.garmerex.gdpc.fa.lib.services.downloadbundle

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleService
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.BootActivity
import com.garmerex.gdpc.fa.lib.Localisation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LifecycleService::class)
class DownloadBundleService : Hilt_DownloadBundleService() {

    companion object {
        /**
         * The extra key must match the one read in onStartCommand.
         */
        fun getIntent(context: Context, nsId: String): Intent {
            val intent = Intent(context, DownloadBundleService::class.java)
            intent.putExtra("nsId", nsId)

            return intent
        }
    }

    @Inject
    lateinit var downloadBundleManager: DownloadBundleManager

    private var nsId: String? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, or a missing extra leaves nsId null. No download
        // then starts, though the service still goes foreground.
        nsId = intent?.extras?.getString("nsId")

        val notificationIntent = Intent(this, BootActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
        )
        // On API 26 and up, the notification shows only if a channel with id download exists.
        val builder = Notification.Builder(this, "download")
            .setContentTitle(Localisation.get("CHECKING_FOR_DOWNLOAD_NOTIF_TITLE"))
            .setContentText(Localisation.get("CHECKING_FOR_DOWNLOAD_NOTIF_CONTENT"))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)

        // From Android 12, a foreground notification may be deferred; this asks for it to show at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
        }
        val notification = builder.build()

        // startId doubles as the notification id, so it is never zero, as startForeground
        // requires. The DOWNLOADING update reuses it to replace this notification.
        startForeground(startId, notification)

        nsId?.let { downloadBundleManager.startBundleDownloading(it) }

        // A later start replaces the observer of an earlier one.
        downloadBundleManager.bundleState.removeObservers(this)
        downloadBundleManager.bundleState.observe(
            this,
            {
                when (it?.state) {
                    DownloadBundleManager.BundlesDataState.State.DOWNLOADING -> {
                        val notificationService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        // This mutates the shared builder, so the downloading texts remain on it.
                        val downloadingNotification = builder
                            .setContentTitle(Localisation.get("DOWNLOADING_BUNDLE_UPDATE_NOTIF_TITLE"))
                            .setContentText(Localisation.get("DOWNLOADING_BUNDLE_UPDATE_NOTIF_CONTENT"))
                            .build()
                        notificationService.notify(startId, downloadingNotification)
                    }
                    DownloadBundleManager.BundlesDataState.State.DOWNLOADED,
                    DownloadBundleManager.BundlesDataState.State.ERROR -> {
                        // stopSelf without a start id stops the service even if later starts are
                        // pending.
                        stopSelf()
                    }
                    else -> { /* Do nothing */
                    }
                }
            })

        return super.onStartCommand(intent, flags, startId)
    }
}
