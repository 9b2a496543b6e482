package com.garmerex.gdpc.fa.lib.utils

import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord

/**
 * A utility class for use with [Manifest] and [TopicBadgeRecord]s that makes sure they work well together.
 */
object BadgeDegradationHelper {
    /**
     * Call either this or [degradeBadges] to remove topic contents from storage and reset the
     * completion status for badges that have passed their expiration period.
     */
    suspend fun degradeBadges(manifest: Manifest, topicBadgeDBDao: TopicBadgeDBDao, contentItemDBDao: ContentItemDBDao) {
        // Uses the wall clock, so device time changes move which badges count as expired.
        degradeBadges(manifest, topicBadgeDBDao, contentItemDBDao, System.currentTimeMillis())
    }

    /**
     * Call either this or [degradeBadges] to remove topic contents from storage and reset the
     * completion status for badges that have passed their expiration period.
     */
    suspend fun degradeBadges(manifest: ManifestOrigin, badgesDao: TopicBadgeDBDao, contentsDao: ContentItemDBDao, presentTimestamp: Long) {
        // Only badges that are both expired and completed degrade; an expired badge that was never
        // completed keeps its stored contents and record.
        val expiredCompletedBadges = badgesDao.getExpiredTopics(presentTimestamp).orEmpty().filter { it.completed }
        // Topics come from the manifest, so an expired badge whose id matches no manifest topic
        // still gets reset below but deletes no content.
        val expiredTopics = manifest.allTopics
            .filter { topic -> expiredCompletedBadges.any { it.id == topic.id } }
        for (topic in expiredTopics) {
            for (contentItemID in topic.contentItems) {
                contentsDao.deleteById(contentItemID)
            }
        }
        // Content is deleted before badges are reset, so a failure part way leaves badges still
        // marked completed and the next run retries them.
        for (expiredBadge in expiredCompletedBadges) {
            // Reset record: not completed, zero count and zero timestamp, keeping only the id.
            val updatedExpiredBadge = TopicBadgeRecord(
                expiredBadge.id,
                false,
                0,
                0L,
            )
            badgesDao.updateById(updatedExpiredBadge)
        }
    }
}
