/*
 * Room access to badge records. Some queries compute each badge's expiry time in SQL as
 * achievedDate plus expirationDays times 86,400,000 milliseconds per day.
 */
package com.garmerex.gdpc.fa.lib.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord

@Dao
interface TopicBadgeDBDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(topicBadgeRecord: TopicBadgeRecord)

    @Query("SELECT * FROM logonly_topicbadgerecord")
    suspend fun getAll(): List<TopicBadgeRecord>

    /**
     * Room stores the Boolean as 0 or 1, which is why the comparison is numeric.
     */
    @Query("SELECT * FROM logonly_topicbadgerecord WHERE completed = 0")
    suspend fun getAllUncompleted(): List<TopicBadgeRecord>

    @Query("SELECT * FROM logonly_topicbadgerecord WHERE id = :id LIMIT 1")
    suspend fun get(id: String): TopicBadgeRecord

    @Update
    suspend fun updateById(record: TopicBadgeRecord)

    /**
     * Only completed badges count. Returns the earliest expiry time, or null when no completed row
     * exists. Example: achievedDate 1,000 and expirationDays 2 give 172,801,000.
     */
    @Query("SELECT achievedDate + (expirationDays * 86400000) FROM logonly_topicbadgerecord WHERE completed = 1 ORDER BY achievedDate + (expirationDays * 86400000) ASC LIMIT 1")
    suspend fun getClosestExpirationDate(): Long?

    @Query("SELECT * FROM logonly_topicbadgerecord WHERE achievedDate + (expirationDays * 86400000) < :fromTime ORDER BY achievedDate + (expirationDays * 86400000)")
    suspend fun getExpiredTopics(fromTime: Long): List<TopicBadgeRecord>?
}
