/*
 * Shows one story card row per StoryContentItem in storyCards. Each row is inflated from
 * StoryListItemViewBinding and filled by StoryCardViewHolder with its card, a last-card flag, and
 * the topic and next topic ids that all rows share. The adapter calls no notify methods, so it
 * reads storyCards as the list stands at each bind.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.databinding.StoryListItemViewBinding
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.viewHolders.StoryCardViewHolder

class StoryCardRecyclerViewAdapter(
    private val storyCards: List<StoryContentItem>,
    val topic: Topic,
    val nextTopicIds: List<String>
) :
    RecyclerView.Adapter<StoryCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryCardViewHolder {
        // The view is inflated with attachToParent false: the parent supplies layout params, and
        // RecyclerView attaches the view itself.
        val binding = StoryListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryCardViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: StoryCardViewHolder, position: Int) {
        // Only the final card gets isLast true; for a single card, position 0 equals size
        // minus 1, so that card is both first and last.
        holder.populate(
            storyCards[position],
            isLast = position == storyCards.size - 1,
            topic,
            nextTopicIds
        )
    }

    override fun getItemCount(): Int {
        return storyCards.size
    }
}
