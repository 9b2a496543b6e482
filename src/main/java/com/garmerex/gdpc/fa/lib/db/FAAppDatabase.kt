/*
 * Room database holding four entity tables and exposing one DAO for each. getInstance builds it
 * lazily and keeps it in the companion as a single process-wide instance.
 */
package com.garmerex.gdpc.fa.lib.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.db.model.DeletedNotifications
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord
import com.garmerex.gdpc.fa.lib.models.PersonalisedItem
import com.garmerex.gdpc.fa.lib.utils.OptionTypeConverter

@Database(entities = [
    ContentItemRecord::class,
    PersonalisedItem::class,
    TopicBadgeRecord::class,
    DeletedNotifications::class
    ],
    version = 1)
@TypeConverters(OptionTypeConverter::class)
abstract class FAAppDatabase : RoomDatabase() {

    abstract fun personalisedDao(): PersonalisedDBDao
    abstract fun contentItemDao(): ContentItemDBDao
    abstract fun topicBadgeDao(): TopicBadgeDBDao
    abstract fun deletedNotificationsDao(): DeletedNotificationsDBDao

    companion object {
        /**
         * Volatile makes a built instance visible to other threads. The second null check inside
         * synchronized stops two threads that both saw null from building two databases.
         */
        @Volatile
        private var db: FAAppDatabase? = null

        fun getInstance(context: Context): FAAppDatabase =
            db ?: synchronized(this) {
                // Schema changes without a migration drop and recreate the tables, so stored rows
                // are lost.
                db ?: Room.databaseBuilder(context, FAAppDatabase::class.java, "fa_db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { db = it }
            }
    }
}
