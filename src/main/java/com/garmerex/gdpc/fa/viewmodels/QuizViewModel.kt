/*
 * A Hilt view model that holds the state of one quiz run for a topic and works out what the
 * learner should do next. It tracks the chosen answers per question, the current step with the
 * progress derived from it, and a percentage score. Callers must set quiz before setting step or
 * reading score, and set topic (plus nextTopicIds when not featured) before completeQuiz or
 * loadTopicProgress. completeQuiz marks the quiz done and, once every item of the topic is
 * complete, stores a topic badge. loadTopicProgress reads the manifest and stored completion on
 * viewModelScope, then posts a TopicProgress.
 */
package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerex.gdpc.fa.lib.getNotCompletedTopicsInPlan
import com.garmerex.gdpc.fa.lib.getProgress
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord
import com.garmerex.gdpc.fa.lib.models.TopicProgress
import com.garmerex.gdpc.fa.lib.models.bundle.ContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.models.bundle.getPlanTopics
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class QuizViewModel @Inject constructor(
    val manifest: ManifestOrigin,
    private val contentItemDBDao: ContentItemDBDao,
    val topicBadgeDBDao: TopicBadgeDBDao,
    private val personalisedDBDao: PersonalisedDBDao
) : ViewModel() {

    var featured = false
    /**
     * Setting step recomputes progress before storing the value, so observers see progress for the
     * new step; this reads quiz, so quiz must already be initialised.
     */
    var step: Int = 0
        set(value) {
            invalidateProgress(value)
            field = value
        }
    lateinit var nextTopicIds: List<String>
    lateinit var quiz: QuizContentItem
    lateinit var topic: Topic

    /**
     * One list of chosen option indices per answered question, in the same order as
     * quiz.questions; score walks it by index.
     */
    var selectedOptions: MutableList<ArrayList<Int>> = mutableListOf()
    var submittedResults: MutableList<Boolean> = mutableListOf()

    var topicProgress: MutableLiveData<TopicProgress> = MutableLiveData()
    var progress: MutableLiveData<Int> = MutableLiveData()
    fun invalidateProgress(step: Int) {
        // Step is zero-based, so step + 1 is the number of questions reached; for example step 0
        // of 5 questions passes 1 and 5 to getProgress.
        progress.value =getProgress(step + 1, quiz.questions.size)
    }



    /**
     * True only when every id in topic.contentItems has a stored record marked completed; an id
     * with no record counts as unfinished, and an empty contentItems list yields true.
     */
    private suspend fun isTopicCompleted(): Boolean {
        val allComplete = contentItemDBDao
            .loadAllByIdsSync(topic.contentItems)
            .filter { it.completed }
            .map { it.id }
        topic.contentItems.forEach {
            if (!allComplete.contains(it)) {
                return false
            }
        }
        return true
    }

    suspend fun isAllTopicsCompleted(): Boolean {
        return topicBadgeDBDao.getAllUncompleted().isEmpty()
    }

    suspend fun completeQuiz() {
        // The quiz record is written before isTopicCompleted runs, otherwise the quiz itself would
        // still count as unfinished and no badge would be stored.
        contentItemDBDao.insertContentItem(
            ContentItemRecord(
                id = quiz.uuid,
                completed = true
            )
        )

        if (isTopicCompleted()) {
            topicBadgeDBDao.insert(
                TopicBadgeRecord(
                    id = topic.id!!,
                    completed = true,
                    expirationDays = topic.degradingTime,
                    achievedDate = System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * A question counts as right when its selection has the same size as correctAnswers and every
     * selected index is among them, so answer order does not matter. Integer truncation applies: 3
     * of 4 right gives 75, and 2 of 3 gives 66.
     */
    val score: Int get() {
        var count = 0
        selectedOptions.forEachIndexed { ind, selection ->
            quiz.questions[ind].let {
                if ((selection.size == it.correctAnswers.size) && it.correctAnswers.containsAll(selection)) {
                    count += 1
                }
            }
        }
        return ((count.toFloat() / quiz.questions.size) * 100).toInt()
    }

    fun loadTopicProgress() {
        viewModelScope.launch {
            val topics = manifest.allTopics
            val quizzes = manifest.allQuizzes
            val stories = manifest.allStories

            val tags =
                personalisedDBDao.getSelectedTags().map { it.tag }
            val planTopics = getPlanTopics(topics, tags)

            val content = contentItemDBDao.loadAllByIdsSuspend(quizzes.map { it.getUUID() } + stories.map { it.getUUID() })

            val completedContentItems = content
                .filter { it.completed }
                .map { it.id }
                .distinct()

            // With no completed items anywhere, no plan topic counts as complete, even one whose
            // contentItems list is empty.
            val completedTopics = planTopics.filter { t ->
                if (completedContentItems.isEmpty()) {
                    false
                } else {
                    completedContentItems.containsAll(t.contentItems)
                }
            }

            // The next topic is the first listed one that differs from the current topic
            val nextTopic = if (!featured) {
                val nextId = nextTopicIds.find { it != topic.id }
                topics.find { it.id == nextId }
            } else {
                null
            }

            val allStories = manifest.getStories(topic.stories)
            val firstQuiz = manifest.getQuizzes(topic.quizzes).firstOrNull()

            val topicContent = contentItemDBDao.loadAllByIdsSuspend(topic.contentItems)

            val topicCompletedContentItems = topicContent
                .filter { it.completed }
                .map { it.id }

            // Picks the topic's first story that is not completed and is not the first quiz. If no
            // such story remains, it falls back to that first quiz while it is still unfinished;
            // otherwise the result is null.
            val nextContent: ContentItem? = allStories.filter { it.uuid != firstQuiz?.uuid && !topicCompletedContentItems.contains(it.uuid) }.let outer@{
                    stories ->
                stories.firstOrNull()?.let {
                    return@outer it
                }
                firstQuiz?.let { stop ->
                    if (!topicCompletedContentItems.contains(stop.uuid)) {
                        return@outer stop
                    }
                }
                null
            }

            // isPlanCompleted requires every plan topic to be complete, at least one selected tag,
            // and the current topic to belong to the plan.
            val data = TopicProgress(
                nextTopic = nextTopic,
                nextContentItem = nextContent,
                isPlanCompleted = completedTopics.size == planTopics.size && tags.isNotEmpty() && planTopics.contains(topic)
            )

            // postValue hands the result to observers on the main thread.
            topicProgress.postValue(data)
        }
    }

    suspend fun getNotCompletedTopicsInPlanStarted(): List<String> {
        return getNotCompletedTopicsInPlan(manifest, personalisedDBDao,contentItemDBDao)
    }
}
