package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerex.gdpc.fa.lib.toInt
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * topic and nextTopicIds are lateinit and must be assigned before any load call.
 */
@HiltViewModel
class TopicViewModel @Inject constructor(
    private val manifest: ManifestOrigin,
    private val databaseDao: ContentItemDBDao
): ViewModel() {
    /** The topic to display */
    lateinit var topic: Topic
    /** List of next topic IDs */
    lateinit var nextTopicIds: List<String>

    /** List of story content items in topic. Not valid until [loadStories] called */
    var stories: List<StoryContentItem> = listOf()
    /** Quiz in topic. Not valid until [loadQuiz] called */
    var quiz: QuizContentItem? = null
    /** Count of contents in topic. Not valid until [loadStories] & [loadQuiz] called */
    var contentsCount: Int = 0

    /** List of completed content items for this topic. */
    val completed = MutableLiveData<List<ContentItemRecord>>()


    /** Load [stories] from [manifest] using stories list in [topic] */
    fun loadStories() {
        stories = manifest.getStories(topic.stories)
        // Overwrites any earlier count rather than adding to it, so this is the base that loadQuiz
        // builds on.
        contentsCount = stories.size
    }

    /** Load [quiz] from [manifest] using quizzes list in [topic]; only the first quiz is kept */
    fun loadQuiz() {
        val quizzes = manifest.getQuizzes(topic.quizzes)
        quiz = quizzes.firstOrNull()
        // Must run after loadStories: loadStories resets contentsCount to the story count, so
        // calling it later drops the quiz from the total. Adds one only when a quiz was found,
        // e.g. 3 stories plus a quiz gives 4.
        contentsCount += (quiz != null).toInt()
    }

    /** Load [completed] from [databaseDao] using contentItems list in [topic] */
    fun loadCompleted() {
        // Runs off the main thread, so completed is set with postValue and updates some time after
        // this call returns; topic must already be set.
        viewModelScope.launch(Dispatchers.IO) {
            val records = databaseDao.loadAllByIdsSuspend(topic.contentItems)
            // Keeps only records flagged completed; ids with no stored record are absent from the
            // result.
            completed.postValue(records.filter { it.completed })
        }
    }
}
