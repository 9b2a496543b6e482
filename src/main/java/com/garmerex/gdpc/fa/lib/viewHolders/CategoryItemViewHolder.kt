/*
 * Binds one row of a category list, either as a plain text header or as a topic link with a
 * progress bar and, when the topic has one, a badge icon.
 */
package com.garmerex.gdpc.fa.lib.viewHolders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.CategoryViewModel
import com.garmerex.gdpc.fa.lib.models.bundle.getBadge
import com.garmerex.gdpc.fa.lib.views.LinkListItemView

class CategoryItemViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view) {

    fun populate(item: CategoryViewModel,
                 onClick: (CategoryViewModel) -> Unit) {
        // Type 0 is a plain text header, anything else is a topic link
        if (item.type == 0) {
            populateTextView(item)
        } else {
            populateLinkView(item, onClick)
        }
    }

    /**
     * Header rows must be TextView instances with a non-null title, or this throws.
     */
    private fun populateTextView(item: CategoryViewModel) {
        (view as TextView).text = Localisation.get(item.title!!)
    }

    private fun populateLinkView(
        item: CategoryViewModel,
        onClick: (CategoryViewModel) -> Unit
    ) {
        // Link rows must be LinkListItemView instances with a non-null topic.
        with(view as LinkListItemView) {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val topic = item.topic!!
            setTitle(Localisation.get(topic.name))
            progressMax = topic.contentItems.size
            setOnClickListener { onClick(item) }

            progress = item.progress ?: 0
            // The completed badge is asked for only when progress equals the content item count,
            // e.g. 5 of 5. A topic with no items and no progress also counts as complete.
            topic.getBadge(progress == progressMax)?.let {
                setIcon(it, ContextCompat.getDrawable(context, R.drawable.ic_badge_off))
            }
        }
    }
}
