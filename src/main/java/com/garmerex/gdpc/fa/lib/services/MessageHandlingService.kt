/*
 * Receives Firebase Cloud Messaging events: incoming data messages become local notifications, and
 * refreshed tokens are saved and registered with the backend. onMessageReceived parses the data
 * map into a Notification and falls back to the raw title and description entries when parsing
 * fails or fields are missing. onNewToken posts device details through NetworkService on a
 * background coroutine and records success in user preferences. sendNotification lives in the
 * companion object and needs only a Context.
 */
package com.garmerex.gdpc.fa.lib.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat

import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.BootActivity
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.models.DeviceInfo
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.modules.ApiModule
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(FirebaseMessagingService::class)
class MessageHandlingService : Hilt_MessageHandlingService() {

    @Inject
    lateinit var manifest: Manifest

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification: Notification?
        try {
            val gson = Gson()
            // Round-trips the string map through a Gson JSON tree so its keys bind to the
            // Notification fields by name; a value that cannot be converted throws and takes the
            // catch path.
            notification = gson.fromJson(gson.toJsonTree(remoteMessage.data), Notification::class.java)
        } catch (e: Exception) {
            // Fall back to the raw payload when it can't be parsed
            val id = remoteMessage.data["id"]
            Firebase.crashlytics.log(
                    "Unable to parse notification id $id"
            )
            Firebase.crashlytics.recordException(e)
            // Passes a null Notification, so BootActivity receives only the raw id for the tap
            // intent.
            sendNotification(this, remoteMessage.data["title"], remoteMessage.data["description"], null, id)
            return
        }
        // Title and description fall back separately to the raw entries whenever the parsed object
        // or that field is null.
        sendNotification(this, notification?.title
                ?: remoteMessage.data["title"], notification?.description
                ?: remoteMessage.data["description"], notification, notification?.id)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        try {
            GlobalSharedPrefs.userPrefs.saveNotificationToken(token)
            // The outer try covers only saving the token and launching; errors inside the
            // coroutine are caught and logged by the inner try, not sent to Crashlytics.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    val body = DeviceInfo(
                        id,
                        Extensions.getNationalSocietyId(this@MessageHandlingService),
                        Extensions.getLocation(this@MessageHandlingService),
                        Extensions.getLanguageID(this@MessageHandlingService),
                        token
                    )
                    val result =
                        ApiModule.provideNetworkService().postDevice(body)
                    when {
                        // The device counts as posted only when the response carries no errors;
                        // otherwise nothing is recorded.
                        result.errors == null -> getUserSharedPrefs(this@MessageHandlingService).setDevicePosted()
                    }
                } catch (e: Exception) {
                    Log.e("MessageHandlingService", e.message
                            ?: "CHECK this val result = ApiModule.provideNetworkService().postDevice(body).errors")
                }
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    companion object {
        fun sendNotification(context: Context, title: String?, message: String?,
                             notification: Notification?, notificationId: String?) {
            val pushIntent = BootActivity.getIntentFromNotification(context, notification, notificationId)
            var notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A random request code keeps this PendingIntent from matching an earlier one, so
            // FLAG_CANCEL_CURRENT normally does not cancel the intent of a notification already
            // shown.
            val pushPendingIntent: PendingIntent = PendingIntent.getActivity(
                    context,
                    Random.nextInt(),
                    pushIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val pushNotification: NotificationCompat.Builder = NotificationCompat.Builder(context, "default")
            pushNotification.setContentText(message)
            pushNotification.setTicker(message)
            pushNotification.setContentTitle(title)
            pushNotification.setSmallIcon(R.drawable.ic_notification)
            pushNotification.setContentIntent(pushPendingIntent)
            pushNotification.setAutoCancel(true)
            // A random notification id means each message adds a new notification instead of
            // replacing the previous one.
            notificationManager.notify(Random.nextInt(), pushNotification.build())
        }
    }
}
