/*
 * Room access to the personalised_db table. It offers LiveData that re-emits on table changes, as
 * well as plain or suspend calls for one-off reads and writes.
 */
package com.garmerex.gdpc.fa.lib.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmerex.gdpc.fa.lib.models.Option
import com.garmerex.gdpc.fa.lib.models.PersonalisedItem

@Dao
interface PersonalisedDBDao {
    @Query("SELECT * FROM personalised_db")
    fun getAllPersonalisation() : LiveData<List<PersonalisedItem>>

    /**
     * Plain, non-suspend query that returns a snapshot list rather than an observable one.
     */
    @Query("SELECT * FROM personalised_db")
    fun getAllPersonalisationList(): List<PersonalisedItem>

    @Query("SELECT * FROM personalised_db WHERE id = :id")
    fun getById(id: String): LiveData<PersonalisedItem?>

    /**
     * An item with an existing key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPersonalisation(personalisedItem: PersonalisedItem)

    /**
     * The options the user selected, one for each answered question.
     */
    @Query("SELECT selected FROM personalised_db WHERE selected IS NOT NULL")
    suspend fun getSelectedTags(): List<Option>
}
