/*
 * Computes learning progress from the manifest and stored content records, and posts it to
 * LiveData for observers. The plan progress is the count of plan topics whose items are all
 * completed, against the total count of plan topics. Module progress is one card model per module,
 * holding its topics and its count of completed topics. The featured item is the first story or
 * quiz marked as featured.
 */
package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmerex.gdpc.fa.lib.adapters.ModuleCardViewModel
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.bundle.ContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.models.bundle.getFeatured
import com.garmerex.gdpc.fa.lib.models.bundle.getPlanTopics
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds module progress, plan progress and the featured content item.
 */

@HiltViewModel
class LearnTabViewModel @Inject constructor(
    private var manifest: ManifestOrigin,
    private val databaseDao: PersonalisedDBDao,
    private val contentDao: ContentItemDBDao,
) : ViewModel() {

    var moduleProgresses: MutableLiveData<List<ModuleCardViewModel>> = MutableLiveData()
    val completed: MutableLiveData<List<String>> = MutableLiveData()
    val planProgress: MutableLiveData<Pair<Int,Int>> = MutableLiveData()
    val featuredContentItem: MutableLiveData<ContentItem> = MutableLiveData()


    // Posts the count of completed topics on the plan and the total count of topics on the plan
    suspend fun getPlanProgress() {
        val allTopics = manifest.allTopics
        val allContent: List<ContentItem> = (manifest.allQuizzes + manifest.allStories)
        val planTags: List<String> = databaseDao.getSelectedTags().map { it.tag }
        // With no selected tags, null is posted so observers can tell that no plan exists, and no
        // records are read.
        if (planTags.isEmpty()) { planProgress.postValue(null); return }

        val planTopics = getPlanTopics(allTopics, planTags)
        val contentIds = allContent.map { it.getUUID() }
        val allContentRecords = contentDao.loadAllByIdsSuspend(contentIds)
        val completedIds = allContentRecords.filter { it.completed } .map { it.id } . distinct()
        val completedTopics = planTopics.filter {
            // A topic counts as done only when every one of its content item ids is among the
            // completed ids. For example, a topic with items [a, b] and completed ids [a] is not
            // done. The emptiness check means no topic is done while no record is completed.
            completedIds.isNotEmpty() && completedIds.containsAll(it.contentItems)
        }
        val planProgressCounts = Pair(completedTopics.count(),planTopics.count())
        // Comparing with the current value skips posting counts that are equal to it. A value
        // posted but not yet applied is not seen here.
        if (planProgress.value != planProgressCounts) {
            planProgress.postValue(planProgressCounts)
        }
    }

    suspend fun getAllModulesProgress() {
        // Check modules progress
        val modulesProgress: MutableList<Pair<List<Topic>,Int>> = mutableListOf()
        val progressItems: List<ContentItemRecord> = contentDao.getAll()
        val modules = manifest.modules

        modules.forEach { module ->
            val topics = manifest.getTopics(module.id!!.toInt())
            val completedCount = topics.count { topic ->
                val progressItem = progressItems.filter { topic.contentItems.contains(it.id) && it.completed }
                // The number of completed records matching the topic's items must equal the number
                // of items. For example, 3 items with 2 completed records leaves the topic
                // uncounted.
                progressItem.isNotEmpty() && progressItem.size == topic.contentItems.size
            }
            modulesProgress.add(Pair(topics, completedCount))
        }
        // modulesProgress was filled in the same order as modules, so index idx pairs each module
        // with its own topics and count.
        moduleProgresses.postValue(modules.mapIndexed { idx, module ->
            ModuleCardViewModel(module, modulesProgress[idx].first, modulesProgress[idx].second) })
    }

    fun updateFeaturedContentItem() {
        val contentItem = (manifest.allStories + manifest.allQuizzes).firstOrNull { it.getFeatured() }

        // Posting only when the id differs avoids re-emitting the same featured item. When nothing
        // is featured, the previous value stays.
        if (contentItem != null &&
            contentItem.id != featuredContentItem.value?.id
        ) { // invalidated content, update
            featuredContentItem.postValue(contentItem)
        }
    }
}
