/*
 * Hilt module in the singleton component that supplies the database through
 * FAAppDatabase.getInstance with the application context. It hands out each DAO from that one
 * injected database.
 */
package com.garmerex.gdpc.fa.lib.db

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object FADBManager {

    @Provides
    @Singleton
    fun provideFADatabase(
        @ApplicationContext app: Context
    ): FAAppDatabase {
        return FAAppDatabase.getInstance(app)
    }

    /**
     * Singleton scope keeps one DAO per application component, and Hilt fills the db parameter
     * from provideFADatabase.
     */
    @Provides
    @Singleton
    fun providePersonalisedDao(db: FAAppDatabase): PersonalisedDBDao {
        return db.personalisedDao()
    }

    @Provides
    @Singleton
    fun provideContentItemDao(db: FAAppDatabase): ContentItemDBDao
    {
        return db.contentItemDao()
    }

    @Provides
    @Singleton
    fun provideTopicBadgeDao(db: FAAppDatabase): TopicBadgeDBDao
    {
        return db.topicBadgeDao()
    }

    @Provides
    @Singleton
    fun provideDeletedNotificationsDao(db: FAAppDatabase): DeletedNotificationsDBDao
    {
        return db.deletedNotificationsDao()
    }
}
