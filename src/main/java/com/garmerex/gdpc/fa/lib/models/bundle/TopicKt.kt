@file:JvmName("TopicKt")

package com.garmerex.gdpc.fa.lib.models.bundle

/**
 * Get the appropriate badge for this [Topic] based on [complete].
 */
fun Topic.getBadge(complete: Boolean): Int? {
	return if (complete) completeBadge else incompleteBadge
}

/**
 * From [topics] return all of the [Topic] items that match the personalisation [tags].
 *
 * @param tags the tags the user has selected.
 */
fun getPlanTopics(topics: List<Topic>, tags: List<String>): List<Topic> {
	// With empty tags, this keeps every topic that has at least one scenario. Topics with no
	// scenarios are always dropped.
	return topics.filter { topic -> topic.matchScenario(tags) }
}
