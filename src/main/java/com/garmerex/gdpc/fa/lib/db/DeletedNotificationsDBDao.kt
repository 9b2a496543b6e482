/*
 * Room access to the notifications_types table that reads every stored row, adds one, or removes
 * rows by their whatsappID column.
 */
package com.garmerex.gdpc.fa.lib.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmerex.gdpc.fa.lib.db.model.DeletedNotifications

@Dao
interface DeletedNotificationsDBDao {
    @Query("Select * from notifications_types")
    fun getAllDeletedNotifications(): List<DeletedNotifications>

    /**
     * A row that clashes with an existing key replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(notificationId: DeletedNotifications)

    @Query("DELETE FROM notifications_types WHERE whatsappID = :id")
    suspend fun deleteById(id: String)
}
