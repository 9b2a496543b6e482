/*
 * Room data-access interface for the logonly_contentitemrecord table, where each row marks one
 * content item id as completed or not. Reads come back either as LiveData, which Room re-emits
 * when the table changes, or from suspend calls run in a coroutine. getDistinctCompletedItems is a
 * default method built on loadAllByIdsSuspend.
 */
package com.garmerex.gdpc.fa.lib.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.bundle.ContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID

// Database Access obj
@Dao
interface ContentItemDBDao {
    @Query("SELECT * FROM logonly_contentitemrecord")
    suspend fun getAll(): List<ContentItemRecord>

    @Query("SELECT * FROM logonly_contentitemrecord WHERE id = :contentItemId")
    fun getById(contentItemId: String): LiveData<ContentItemRecord>

    @Query("SELECT * FROM logonly_contentitemrecord")
    fun getAllLiveData(): LiveData<List<ContentItemRecord>>

    /**
     * A record whose id is already stored overwrites the old row, so logging an item again updates
     * its completed flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContentItem(contentItem: ContentItemRecord)

    @Delete
    suspend fun deleteContentItem(contentItem: ContentItemRecord)

    @Query("DELETE FROM logonly_contentitemrecord WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM logonly_contentitemrecord WHERE id IN (:contentItemIds)")
    fun loadAllByIds(contentItemIds: List<String>): LiveData<List<ContentItemRecord>>

    @Query("SELECT * FROM logonly_contentitemrecord WHERE id IN (:contentItemIds)")
    suspend fun loadAllByIdsSuspend(contentItemIds: List<String>): List<ContentItemRecord>

    @Query("SELECT * FROM logonly_contentitemrecord WHERE id IN (:contentItemIds)")
    suspend fun loadAllByIdsSync(contentItemIds: List<String>): List<ContentItemRecord>

    /**
     * Maps each item to its UUID, loads the matching rows and keeps the ids of completed ones.
     * Example: for ids A, B and C, where only A (completed) and B (not completed) have rows, the
     * result is [A].
     */
    suspend fun getDistinctCompletedItems(contentItems: List<ContentItem>): List<String> {
        val ids = contentItems.map { contentItem ->
            contentItem.getUUID()
        }
        val records = loadAllByIdsSuspend(ids)
        return records.filter { record ->
            record.completed
        }.map { record ->
            record.id
        }.distinct()
    }
}
