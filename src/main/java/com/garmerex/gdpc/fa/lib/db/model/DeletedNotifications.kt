package com.garmerex.gdpc.fa.lib.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Record of a notification the user deleted on this device.
 *
 * @property id the id of the deleted notification.
 */
@Entity(tableName = "notifications_types")
data class DeletedNotifications(
    @PrimaryKey
    @ColumnInfo(name = "whatsappID")
    val id: String
)
