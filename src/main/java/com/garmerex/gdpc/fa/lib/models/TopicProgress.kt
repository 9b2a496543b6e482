/*
 * Pairs an optional next Topic and ContentItem with a flag telling whether the plan is completed.
 */
package com.garmerex.gdpc.fa.lib.models

import com.garmerex.gdpc.fa.lib.models.bundle.ContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic

data class TopicProgress(
    val nextTopic: Topic?,
    val nextContentItem: ContentItem?,
    val isPlanCompleted: Boolean
)
