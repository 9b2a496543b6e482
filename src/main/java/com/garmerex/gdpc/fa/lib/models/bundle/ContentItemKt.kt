/*
 * Gives callers a common way to read the title, id and featured flag of any ContentItem, and to
 * build its card view, by dispatching on the concrete subclass. Story and quiz items are handled
 * directly, and emergency items are the fallback. getFeaturedView inflates a binding, wraps it in
 * the matching view holder and returns that holder's populated root view.
 */
@file:JvmName("ContentItemKt")

package com.garmerex.gdpc.fa.lib.models.bundle

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.garmerex.gdpc.fa.databinding.QuizCardViewBinding
import com.garmerex.gdpc.fa.databinding.StoryListItemViewBinding
import com.garmerex.gdpc.fa.lib.viewHolders.QuizCardViewHolder
import com.garmerex.gdpc.fa.lib.viewHolders.StoryCardViewHolder

/**
 * Anything that is neither a story nor a quiz is cast to EmergencyContentItem, so any other
 * subclass throws ClassCastException.
 */
fun ContentItem.getTitle(): String? = when (this) {
    is StoryContentItem -> title
    is QuizContentItem -> title
    else -> (this as EmergencyContentItem).title
}

/**
 * The !! makes an emergency item with a null id throw instead of returning null.
 */
fun ContentItem.getUUID(): String = when (this) {
    is StoryContentItem -> uuid
    is QuizContentItem -> uuid
    else -> (this as EmergencyContentItem).id!!
}

/**
 * Only stories and quizzes carry the flag, so every other item reports false.
 */
fun ContentItem.getFeatured(): Boolean = when (this) {
    is StoryContentItem -> featured
    is QuizContentItem -> featured
    else -> false
}

/**
 * Returns null for any type without a card, for example emergency items, so callers must handle a
 * missing view.
 */
fun ContentItem.getFeaturedView(
        layoutInflater: LayoutInflater,
        nextTopic: Topic?,
        owner: LifecycleOwner,
        nextTopicIds: List<String>,
        featured: Boolean? = false
): View? =
        when (this) {
            is QuizContentItem -> {
                val binding = QuizCardViewBinding.inflate(layoutInflater)
                val viewHolder = QuizCardViewHolder(binding)
                viewHolder.populate(this, nextTopic, nextTopicIds, featured)
                viewHolder.itemView
            }
            is StoryContentItem -> {
                val binding = StoryListItemViewBinding.inflate(layoutInflater)
                val viewHolder = StoryCardViewHolder(binding)
                viewHolder.populate(this, nextTopic, owner, nextTopicIds, featured)
                viewHolder.itemView
            }
            else -> null
        }
