/*
 * Looks up a stored notification by id and passes its title, description, the notification itself
 * and the id to MessageHandlingService.sendNotification.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.content.Context
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.services.MessageHandlingService

object NotificationLocalTestHelper {
    suspend fun sendTestNotification(context: Context, repository: Repository, notificationId: String) {
        val resource = repository.getNotification(notificationId)
        // When resource.data is null, the title, description and notification all go through as
        // null, and only the id is set.
        val notification: Notification? = resource.data

        MessageHandlingService.sendNotification(
            context, notification?.title,
            notification?.description, notification,
            notificationId
        )
    }
}
