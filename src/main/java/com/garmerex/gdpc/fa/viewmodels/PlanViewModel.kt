/*
 * Builds a learning plan from the user's selected tags. A coroutine reads the manifest's topics
 * and the stored tags, then looks up each topic's completed content in the database. Each topic
 * goes into either a not-started-or-finished list or an in-progress list, and the results are
 * posted to LiveData for observers. aggregatedList keeps the combined result, so nextInList
 * returns nothing useful until a getPlanTopics run has finished.
 */
package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao
import com.garmerex.gdpc.fa.lib.models.bundle.ContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.models.bundle.getPlanTopics
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PlanViewModel @Inject constructor(
    private var manifest: ManifestOrigin,
    private val personalisedDBDao: PersonalisedDBDao,
    private val contentDao: ContentItemDBDao
): ViewModel() {
    val upNextContent = MutableLiveData<ContentItem>()
    val completedTopics = MutableLiveData<Pair<Int, Int>>()
    val topics = MutableLiveData<List<Pair<Topic, Int>>>()
    val inProgressTopics = MutableLiveData<List<Pair<Topic, Int>>>()
    /**
     * Replaced at the end of each getPlanTopics coroutine. Until that coroutine finishes, it keeps
     * the previous result, or the initial empty list.
     */
    var aggregatedList = listOf<Pair<Topic, Int>>()

    /**
     * Method for getting next and progress plan topics
     */
    fun getPlanTopics() {
        // These accumulators are created fresh on each call, and only the launched coroutine fills
        // them.
        val updatedTopics = mutableListOf<Pair<Topic, Int>>()
        val updatedInProgressTopics = mutableListOf<Pair<Topic, Int>>()
        var newUpNextContent: ContentItem? = null
        var upNextContentAlternative: ContentItem? = null
        viewModelScope.launch {
            val currentTopics = manifest.allTopics
            val personalised = personalisedDBDao.getSelectedTags()
            val personalisedIds = personalised.map { it.tag }
            // With no selected tags, every list is posted empty, so nothing of an earlier plan stays.
            if (personalisedIds.isEmpty()){
                aggregatedList = listOf()
                completedTopics.postValue(Pair(0, 0))
                inProgressTopics.postValue(emptyList())
                upNextContent.postValue(null)
                topics.postValue(emptyList())
                return@launch
            }
            // Sorting by localised name sets the order of both lists. It also decides which topic
            // supplies the up-next content: the first qualifying one in this order.
            val selectedTopics = getPlanTopics(currentTopics, personalisedIds).sortedBy { Localisation.get(it.name) }
            for (topic in selectedTopics) {
                val topicContentItems = manifest.getStories(topic.contentItems) + manifest.getQuizzes(topic.contentItems)
                val completedContentItems = contentDao.getDistinctCompletedItems(topicContentItems)
                if (completedContentItems.isNotEmpty()) {
                    val numberOfRemaining = Extensions.getNumberOfRemainingContentItems(topic, completedContentItems)
                    // A topic is in progress only when some items remain but not all of them. For
                    // example, 3 remaining of 5 counts as in progress, while 0 remaining
                    // (finished) or 5 remaining goes to updatedTopics instead.
                    if (numberOfRemaining > 0 && numberOfRemaining != topic.contentItems.size) {
                        val completedPair = Pair(topic, completedContentItems.toSet().size)
                        updatedInProgressTopics.add(completedPair)
                        if (newUpNextContent == null) {
                            // subtract keeps the order of topic.contentItems, so elementAt(0) is
                            // the first item in topic order that is not yet completed.
                            val nextItem = topic.contentItems.subtract(completedContentItems.toSet())
                            if (nextItem.isNotEmpty() && topicContentItems.isNotEmpty()) {
                                newUpNextContent = topicContentItems.first { it.getUUID() == nextItem.elementAt(0) }
                            }
                        }
                    } else {
                        val completedPair = Pair(topic, completedContentItems.toSet().size)
                        updatedTopics.add(completedPair)
                    }
                } else {
                    val completedPair = Pair(topic, 0)
                    updatedTopics.add(completedPair)
                    // This fallback comes from the first topic with nothing completed. It is
                    // posted only if no in-progress topic supplied newUpNextContent.
                    if (upNextContentAlternative == null) {
                        val nextItem = topic.contentItems.subtract(completedContentItems.toSet())
                        if (nextItem.isNotEmpty() && topicContentItems.isNotEmpty()) {
                            upNextContentAlternative = topicContentItems.first { it.getUUID() == nextItem.elementAt(0) }
                        }
                    }
                }
            }

            // Finished topics sit in updatedTopics, so the in-progress topics are appended after
            // them here.
            aggregatedList = updatedTopics + updatedInProgressTopics

            var totalCompletedTopics = 0
            aggregatedList.forEach {
                // A topic counts as complete when its distinct completed count equals its item
                // count. For example, 4 completed of 4 items counts as complete.
                if (it.second == it.first.contentItems.size) {
                    totalCompletedTopics++
                }
            }
            // Posts the pair (complete topics, all selected topics), for example (1, 3).
            completedTopics.postValue(Pair(totalCompletedTopics, aggregatedList.size))
            topics.postValue(updatedTopics)
            inProgressTopics.postValue(updatedInProgressTopics)
            upNextContent.postValue(newUpNextContent ?: upNextContentAlternative)
        }
    }

    /**
     * Get remaining selected topics IDs
     */
    val nextInList: List<String> get() {
        // Keeps every topic whose completed count differs from its item count, in aggregatedList
        // order. Each topic's id must be non-null, because the !! below throws otherwise.
        return aggregatedList.filter {
            it.second != it.first.contentItems.size
        }.map { it.first.id!! }
    }
}
