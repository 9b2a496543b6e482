/*
 * Builds and posts the reminder notifications for the three alarm types, and each one opens
 * MainActivity when tapped. The public methods choose a localized title and pass it to
 * createNotification. That method makes sure the "default" channel exists and adds the alarm type
 * and title as extras for MainActivity. It then posts under a fixed id per type, so a new
 * notification of a type replaces the previous one of that type.
 */
package com.garmerex.gdpc.fa.lib.services.automationnotifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.lib.Localisation

object AutomationNotificationProvider {
    /**
     * Uses the singular title key for exactly one topic and the plural key otherwise, both with
     * the count as NUMBER. For example, three topics use
     * ALARM_NOTIFICATION_TOPICS_NOT_FINISHED_TITLE with NUMBER "3".
     */
    fun topicNotFinished(context: Context, topicIds: List<String> , alarmType: AlarmType) {
        val size = topicIds.size
        val title =
            if (size == 1) Localisation.get(
                "ALARM_NOTIFICATION_TOPIC_NOT_FINISHED_TITLE",
                "NUMBER" to size.toString()
            )
            else Localisation.get(
                "ALARM_NOTIFICATION_TOPICS_NOT_FINISHED_TITLE",
                "NUMBER" to size.toString()
            )

        // All three notifications pass an empty description, so only the title carries the
        // message.
        createNotification(context, title, "", alarmType)
    }

    fun expiredBadge(context: Context, alarmType: AlarmType) =
        createNotification(
            context,
            Localisation.get(ALARM_NOTIFICATION_EXPIRED_BADGES_TOPIC_TITLE),
            "",
            alarmType
        )


    fun longTermAppNotLaunch(context: Context, alarmType: AlarmType) =
        createNotification(
            context,
            Localisation.get(ALARM_NOTIFICATION_LONG_TERM_NOT_STARTED_TITLE),
            "",
            alarmType
        )

    private fun createNotification(
        context: Context,
        title: String,
        description: String,
        alarmType: AlarmType
    ) {
        // Notification channels are required on Android Oreo and later
        createNotificationChannel(context)

        val mainActivityIntent = Intent(context, MainActivity::class.java)
        mainActivityIntent.putExtra(AutomationAlarmHandler.KEY_ALARM_TYPE, alarmType)
        mainActivityIntent.putExtra("notification_title", title)
        // Starts MainActivity in a fresh task and clears any activities already in it, so a tap
        // lands on MainActivity with these extras.
        mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // One request code per type, so with FLAG_UPDATE_CURRENT a newer notification of another
        // type does not put its extras on this one's tap.
        val pendingIntent = PendingIntent.getActivity(context, alarmType.ordinal, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Build notification style message

        val builder = NotificationCompat.Builder(context, "default")
            .setSmallIcon(R.drawable.ic_notification) // notification icon
            .setContentTitle(title) // title for notification
            .setContentText(description) // message for notification
            .setPriority(NotificationCompat.PRIORITY_DEFAULT) // set priority
            .setContentIntent(pendingIntent) // set intent
            .setAutoCancel(true) // clear on tap

        // One fixed id per type. The when is an exhaustive expression over AlarmType, so any new
        // type must be added here.
        val id = when (alarmType) {
            AlarmType.NOT_FINISHED_TOPIC -> 111
            AlarmType.REFRESH_TOPICS_KNOWLEDGE -> 222
            AlarmType.LONG_TERM_APP_NO_LAUNCH -> 333
        }

        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    /**
     * Called before every notification. Creating a channel whose id already exists does not reset
     * the importance or other settings the user has changed.
     */
    private fun createNotificationChannel(context: Context) {
        val channel = NotificationChannel(
            "default",
            "Default",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = "Notification channel for default push notifications"
        channel.enableLights(true) // enable light of device
        channel.enableVibration(true)  // enable vibration of device
        channel.lightColor = Color.RED
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        // Add the channel
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    /**
     * Localisation keys for the badge and long-absence titles.
     */
    private const val ALARM_NOTIFICATION_EXPIRED_BADGES_TOPIC_TITLE =
        "ALARM_NOTIFICATION_EXPIRED_BADGES_TOPIC_TITLE"
    private const val ALARM_NOTIFICATION_LONG_TERM_NOT_STARTED_TITLE =
        "ALARM_NOTIFICATION_LONG_TERM_NOT_STARTED_TITLE"
}
