/*
 * Tracks a reader's progress through a story and its topic, and reports what to open next. The
 * caller assigns story, topic and nextTopics first. completeStory stores the story as completed
 * and, if that finishes the topic, saves a topic badge. loadTopicProgress then combines the
 * manifest, the selected tags and the stored completion records into one TopicProgress, which it
 * posts to topicProgress for observers.
 */
package com.garmerex.gdpc.fa.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerex.gdpc.fa.lib.getNotCompletedTopicsInPlan
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord
import com.garmerex.gdpc.fa.lib.models.TopicProgress
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.models.bundle.getPlanTopics
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class StoryViewModel @Inject constructor (
    val manifest: ManifestOrigin,
    private val contentItemDBDao: ContentItemDBDao,
    val topicBadgeDBDao: TopicBadgeDBDao,
    private val personalisedDBDao: PersonalisedDBDao
): ViewModel() {

    /**
     * These must be assigned before completeStory, isTopicCompleted or loadTopicProgress run, or
     * they throw.
     */
    lateinit var story: StoryContentItem
    lateinit var topic: Topic
    lateinit var nextTopics: List<String>
    /**
     * Written only by loadTopicProgress, through postValue.
     */
    var topicProgress = MutableLiveData<TopicProgress>()
    /**
     * When true, loadTopicProgress reports no next topic.
     */
    var featured: Boolean = false

    /**
     * An id of topic.contentItems with no stored record counts as not completed; an empty
     * contentItems list yields true.
     */
    suspend fun isTopicCompleted(): Boolean {
        return contentItemDBDao
            .loadAllByIdsSync(topic.contentItems)
            .filter {it.completed}
            .map {it.id}
            .let {listOfCompleted ->
                topic.contentItems.all{listOfCompleted.contains(it)}
            }
    }

    /**
     * Also true when the DAO holds no badge records at all.
     */
    suspend fun isAllTopicsCompleted(): Boolean {
        return topicBadgeDBDao.getAllUncompleted().isEmpty()
    }

    suspend fun completeStory() {
        val id = story.uuid
        val contentItem = ContentItemRecord(id = id, completed = true)
        contentItemDBDao.insertContentItem(contentItem)
        // This runs after the insert so the story just finished counts toward the topic;
        // topic.id!! throws if the topic has no id.
        if (isTopicCompleted()) {
            topicBadgeDBDao.insert(
                TopicBadgeRecord(
                id = topic.id!!, 
                completed = true, 
                expirationDays = topic.degradingTime, 
               achievedDate = System.currentTimeMillis()
            ))
        }
    }

    /**
     * Returns true only while the flag is unset, then sets it, so later calls return false; a null
     * context returns false without touching the preferences.
     */
    fun isFirstTime(context: Context?): Boolean {
        if (context === null) {
            return false
        }
        val userSharedPreferences = getUserSharedPrefs(context)
        return if (userSharedPreferences.getBoolean(
                "seen_story_guide",
                false
            )
        ) {
            false
        } else {
            userSharedPreferences
                .edit()
                .putBoolean("seen_story_guide", true)
                .apply()
            true
        }
    }

    fun loadTopicProgress() {
        viewModelScope.launch {  
                val topics = manifest.allTopics  
                val contentItems = manifest.allQuizzes + manifest.allStories  
                val selectedTags = personalisedDBDao.getSelectedTags()  
                val preferredTags = selectedTags.map { it.tag }  
                val topicsInPlan = getPlanTopics(topics, preferredTags)  
                    // Ids of every quiz and story in the manifest, so completion records outside
                    // the bundle are ignored.
                    val validContentItems = contentItems.map { it.getUUID() }.toList()  
                val completedStoriesAndQuizzes =  
                    contentItemDBDao  
                        .loadAllByIdsSuspend(validContentItems)  
                        .filter { it.completed }  
                        .map { it.id }  
                        .distinct()  
                // containsAll on an empty list is true, so the isNotEmpty guard stops topics with
                // no content items counting as done while nothing is completed.
                val topicsCompleted =  
                 topicsInPlan.count { topic ->  
                    completedStoriesAndQuizzes.isNotEmpty()  
                        && completedStoriesAndQuizzes.containsAll(topic.contentItems)  
                }  
                // The first listed next topic that is not the current one
                val nextTopic = if (!featured) {  
                    // With nextTopics ["a", "b"] and current topic "a", "b" is chosen and looked
                    // up in topics; an unmatched id gives null.
                    topics.find { it.id == nextTopics.find {topicId ->  
                        topicId != topic.id  
                    } }  
                } else { null }  
                val allStories =  
                    manifest.getStories(topic.stories)
                val quiz = manifest.getQuizzes(topic.quizzes).firstOrNull()
                    val completedTopicStories =  
                        contentItemDBDao.loadAllByIdsSuspend(topic.contentItems).filter { it.completed }.map { it.id }  
                    // The topic's stories, minus any entry with the quiz's uuid and minus
                    // completed ones.
                    val nextNotCompletedStory =  
                    allStories.filterNot { it.uuid == quiz?.uuid}  
                            .filter { !completedTopicStories.contains(it.uuid) }  
                // Picks the first uncompleted story in topic order, then the quiz if it is not yet
                // completed, otherwise null.
                val nextStory = if (nextNotCompletedStory.isNotEmpty()) {  
                    allStories.find { story ->  
                        nextNotCompletedStory.any { nextStory ->  
                            story.uuid == nextStory.uuid  
                        }  
                    }  
                } else if (quiz != null && !completedTopicStories.contains(quiz.uuid)) {  
                    quiz  
                } else {  
                    null  
                }  
                // The plan counts as completed only when every plan topic is done, at least one
                // tag is selected and the current topic is in the plan.
                val results = TopicProgress(  
                    nextTopic = nextTopic,  
                    nextContentItem = nextStory,  
                    isPlanCompleted = topicsCompleted == topicsInPlan.size  
                     && preferredTags.isNotEmpty()
                        && topicsInPlan.contains(topic),
                )
                topicProgress.postValue(results)  
        }
    }

    /**
     * Delegates to the shared helper, using this view model's manifest and DAOs.
     */
    suspend fun getNotCompletedTopicsInPlanStarted(): List<String> {
        return getNotCompletedTopicsInPlan(manifest, personalisedDBDao, contentItemDBDao)
    }
}
