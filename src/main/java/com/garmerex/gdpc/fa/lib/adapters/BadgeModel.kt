package com.garmerex.gdpc.fa.lib.adapters

import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord

/**
 * An earned badge: the topic's name key, the badge record that holds its expiry, and the media id
 * of the topic's badge image, if it has one.
 */
data class BadgeModel(
    val title: String,
    val badge: TopicBadgeRecord,
    val icon: Int?
)
