/*
 * Registers the app's notification channels and posts the cross-border country-change
 * notification. There are two channels, "default" for push notifications and "download" for bundle
 * downloads. The country-change notification is posted on the "default" channel. On Android 8 and
 * later a notification posted to a channel that was never created is not shown, so
 * createNotificationChannel must run before sendCountryChangedNotification.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.location.Address
import androidx.core.app.NotificationCompat
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.lib.Localisation

/**
 * Notification id used for cross-border notifications.
 */
const val CROSS_BORDER_NOTIFICATION_ID = 35243

/**
 * Creates the notification channels and sends the country changed notification
 */
object NotificationController {
    fun createNotificationChannel(context: Context) {
        val name = "Default"
        val descriptionText = "Notification channel for default push notifications"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // This id must stay equal to the channel id passed to the builder in
        // sendCountryChangedNotification. Creating a channel that already exists again is allowed
        // and only updates its name and description.
        val channel = NotificationChannel("default", name, importance)
        channel.description = descriptionText
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = Color.RED
        // On a secure lock screen, VISIBILITY_PRIVATE shows the notification but hides its
        // content.
        channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun createDownloadNotificationChannel(context: Context) {
        val name = "download"
        val descriptionText = "Notification channel for bundle download notification"
        // Low importance posts download progress without sound.
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel("download", name, importance)
        channel.description = descriptionText
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = Color.RED
        channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun sendCountryChangedNotification(context: Context, country: Address?) {
        val intent = MainActivity.getCrossOverIntent(context)

        val smallIcon = R.drawable.ic_notification
        val title = context.getString(R.string.app_name)
        // For a null address the COUNTRY placeholder is filled with an empty string, so the text
        // still renders.
        val content = Localisation.get(
            "CROSS_BORDER_NOTIFICATION_CONTENT",
            "COUNTRY" to (country?.countryName ?: "")
        )

        val builder = NotificationCompat.Builder(context, "default")
            .setSmallIcon(smallIcon)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    1,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setContentTitle(title)
            .setContentText(content)
        val notification = builder.build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is fixed, a newer country change replaces the earlier notification
        // instead of adding a second one.
        notificationManager.notify(CROSS_BORDER_NOTIFICATION_ID, notification)
    }
}
