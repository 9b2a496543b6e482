/*
 * Wraps one search hit (a module, topic, story or quiz) and keeps its content object and container
 * untyped. The type field decides how each method casts data and parent, so a type that doesn't
 * match the held classes throws ClassCastException.
 */
package com.garmerex.gdpc.fa.fragments

import android.content.Context
import android.content.Intent

import com.garmerex.gdpc.fa.activities.ModuleActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.lib.models.bundle.Module
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic

data class SearchableItem(
    val type: SearchableItemType,
    val data: Any,
    val parent: Any,
    val title: String,
    val description: String?,
    val searchTags: List<String>)
{
    /**
     * For a module, parent holds the name string itself; a topic whose module has a null name
     * gives an empty string.
     */
    fun getParentName(): String {
        return when (type){
            SearchableItemType.MODULE -> parent as String
            SearchableItemType.TOPIC -> (parent as Module).name ?: ""
            SearchableItemType.STORY -> (parent as Topic).name
            SearchableItemType.QUIZ -> (parent as Topic).name
        }
    }

    /**
     * Topic screens get no parent; stories and quizzes also pass their parent topic; every case
     * passes an empty list.
     */
    fun getIntent(context: Context): Intent {
        return when (type) {
            SearchableItemType.MODULE -> ModuleActivity.getIntent(context, data as Module)
            SearchableItemType.TOPIC -> TopicActivity.getIntent(context, data as Topic, listOf())
            SearchableItemType.STORY -> StoryActivity.getIntent(context, data as StoryContentItem, parent as Topic, listOf())
            SearchableItemType.QUIZ -> QuizActivity.getIntent(context, data as QuizContentItem, parent as Topic, listOf())
        }
    }
}
