/*
 * Computes the profile screen's plan progress, trophy flag and badge list in a coroutine and
 * publishes them through three LiveData fields. getPlanProgress narrows the manifest topics to the
 * plan when tags are selected, counts topics whose content the user has fully completed, then
 * builds badges via getPlanBadgeModels. Values arrive asynchronously through postValue, after
 * getPlanProgress returns.
 */
package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerex.gdpc.fa.lib.adapters.BadgeModel
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.models.bundle.getPlanTopics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val manifest: ManifestOrigin,
    private val personalisedDBDao: PersonalisedDBDao,
    private val contentDao: ContentItemDBDao,
    private val topicBadgeDBDao: TopicBadgeDBDao
) : ViewModel() {

    /**
     * Completed and total plan topics, or null when no tags are selected.
     */
    val progress: MutableLiveData<Pair<Int, Int>?> = MutableLiveData()
    val badgeModels: MutableLiveData<List<BadgeModel>> = MutableLiveData()
    val trophy: MutableLiveData<Boolean> = MutableLiveData()

    fun getPlanProgress() {
        viewModelScope.launch {
            // Fetch everything from required upstream source
            val manifestTopics = manifest.allTopics
            val badges = topicBadgeDBDao.getAll()
            val contentItems = manifest.allQuizzes + manifest.allStories
            val tags = personalisedDBDao.getSelectedTags().map { it.tag }

            // Get topics relevant to plan
            val topics: List<Topic> =
                if (tags.isEmpty()) {
                    // With no selected tags there is no plan, so every manifest topic is used,
                    // though the count computed below is then never posted.
                    progress.postValue(null)
                    trophy.postValue(false)
                    manifestTopics
                } else getPlanTopics(manifestTopics, tags)

            // User progress
            val userContentProgress = contentDao
                .getDistinctCompletedItems(contentItems)
            // check if user has fulfilled all requirements for their selected topics
            val completedCount = topics.count { topic ->
                userContentProgress.isNotEmpty() && userContentProgress.containsAll(topic.contentItems)
            }
            // delegate progress information to above layer
            if (tags.isNotEmpty()) {
                // Example: three plan topics, two with all content items completed, post (2, 3)
                // and trophy false; with nothing completed no topic counts, even one without
                // content items.
                progress.postValue(Pair(completedCount, topics.size))
                trophy.postValue(completedCount == topics.size)
            }
            // Badges are matched against all manifest topics, not only plan topics.
            val badgeModels = getPlanBadgeModels(badges, manifestTopics)
            badgeModels.let {
                this@ProfileViewModel.badgeModels.postValue(it)
            }
        }
    }

    /**
     * Pairs each completed badge record with the first topic sharing its id; records without a
     * matching topic are dropped.
     */
    fun getPlanBadgeModels(badges: List<TopicBadgeRecord>, topics: List<Topic>): List<BadgeModel> {
        return badges.filter { it.completed } // filter only completed badges
            .mapNotNull { badgeResult ->
                topics.firstOrNull {
                    it.id == badgeResult.id
                }?.let { topicResult ->
                    BadgeModel(
                        title = topicResult.name,
                        badge = badgeResult,
                        icon = topicResult.completeBadge
                    )
                }
        }
    }
}
