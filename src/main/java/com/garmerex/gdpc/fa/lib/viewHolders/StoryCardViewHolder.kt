package com.garmerex.gdpc.fa.lib.viewHolders

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.databinding.StoryListItemViewBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.toPx
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic

class StoryCardViewHolder(val binding: StoryListItemViewBinding): RecyclerView.ViewHolder(binding.root) {
    /** The completion state that the card observes for the item it shows. */
    private var completion: LiveData<ContentItemRecord>? = null

    /**
     *
     * Populates card.
     *
     * @param model [StoryContentItem] object.
     * @param isLast Is this the last card in the list.
     * @param topic [Topic] this story belongs to.
     * @param nextTopicIds List of what Topic [model] should continue to after being completed.
     */
    fun populate(
        model: StoryContentItem,
        isLast: Boolean,
        topic: Topic,
        nextTopicIds: List<String>
    ) {
        binding.apply {
            val timeIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_time)
            val tickIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_tick)
            val nextIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_chevron_next)

            val db = FAAppDatabase.getInstance(root.context)

            // The cast assumes the card sits directly in a RecyclerView; the width is fixed at 280
            // converted to pixels regardless of screen width.
            val params = root.layoutParams as RecyclerView.LayoutParams
            val gap = root.context.resources.getDimensionPixelSize(R.dimen.spacing_300).toFloat()
            params.width = 280.toPx

            // Only non-last cards get an end margin, so the gap appears between cards but not
            // after the final one, also on a recycled holder.
            params.setMargins(0, 0, if (isLast) 0 else gap.toInt(), 0)

            root.layoutParams = params

            // Load the preview image if available, else load the original.
            ((model.image_preview) ?: (model.image))?.let {
                MediaContent.resolveImage(
                    root.context, it, image,
                    ContextCompat.getDrawable(root.context, R.drawable.placeholder)
                )
            } ?: run {
                image.load(ContextCompat.getDrawable(root.context, R.drawable.placeholder))
            }

            title.text = Localisation.get(model.title)

            // A recycled card starts again from the layout's empty status line.
            button.text = null
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            // The observer callback can run after the duration branch below, so for a completed
            // item with a non-zero duration the "COMPLETE" label and tick replace the minutes
            // label; it never restores the minutes text when the item is not completed. A recycled
            // holder first stops observing the item it showed before.
            completion?.removeObservers(root.context as LifecycleOwner)
            completion = db.contentItemDao().getById(model.uuid)
            completion?.observe(root.context as LifecycleOwner) {
                if (it != null && it.completed) {
                    button.text = Localisation.get("COMPLETE")
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(tickIcon, null, nextIcon, null)
                }
            }

            // A duration of zero leaves the button text and icons as set by the layout or the
            // completion observer.
            if (model.duration != 0) {
                button.text = Localisation.get(
                    "CONTENT_ITEM_MINUTES",
                    "NUMBER" to model.duration.toString(),
                )
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(timeIcon, null, nextIcon, null)
            }

            binding.root.setOnClickListener {
                root.context.startActivity(
                    StoryActivity.getIntent(root.context, model, topic, nextTopicIds)
                )
            }
        }
    }

    /**
     * Populate card.
     *
     * @param model [StoryContentItem] object.
     * @param topic [Topic] this story belongs to.
     * @param owner [LifecycleOwner] used to observe the completion state.
     * @param nextTopicIds List of what Topic [model] should continue to after being completed.
     * @param featured Featured flag passed on to the story screen.
     */
    fun populate(
        model: StoryContentItem,
        topic: Topic?,
        owner: LifecycleOwner,
        nextTopicIds: List<String>,
        featured: Boolean? = false
        ) {
        binding.apply {
            val timeIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_time)
            val tickIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_tick)
            val nextIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_chevron_next)

            val db = FAAppDatabase.getInstance(root.context)

            ((model.image_preview) ?: (model.image))?.let {
                MediaContent.resolveImage(
                    root.context, it, image,
                    ContextCompat.getDrawable(root.context, R.drawable.placeholder)
                )
            } ?: run {
                image.load(ContextCompat.getDrawable(root.context, R.drawable.placeholder))
            }

            title.text = Localisation.get(model.title)

            // A recycled card starts again from the layout's empty status line.
            button.text = null
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            // Observing with the supplied owner ties the subscription to that owner's lifecycle
            // rather than to the view's context; the item shown before is no longer observed.
            completion?.removeObservers(owner)
            completion = db.contentItemDao().getById(model.uuid)
            completion?.observe(owner) {
                    if (it != null && it.completed) {
                        button.text = Localisation.get("COMPLETE")
                        button.setCompoundDrawablesRelativeWithIntrinsicBounds(tickIcon, null, nextIcon, null)
                    }
                }

            if (model.duration != 0) {
                button.text = Localisation.get(
                    "CONTENT_ITEM_MINUTES",
                    "NUMBER" to model.duration.toString(),
                )
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(timeIcon, null, nextIcon, null)
            }

            binding.root.setOnClickListener {
                // With a null topic the card is clickable but does nothing.
                topic?.let {
                    root.context.startActivity(
                        StoryActivity.getIntent(root.context, model, it, nextTopicIds, featured)
                    )
                }
            }
        }
    }
}
