package com.garmerex.gdpc.fa.lib.viewHolders

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.databinding.QuizCardViewBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic

class QuizCardViewHolder(val binding: QuizCardViewBinding) : RecyclerView.ViewHolder(binding.root) {

  /** The completion state that the card observes for the item it shows. */
  private var completion: LiveData<ContentItemRecord>? = null

  /**
   * Populates the view:
   * - Checks completion status based on [QuizContentItem.uuid]
   * - Resolves the preview image (or the main image if there is no preview),
   *   using a placeholder on error
   * - Adds the localised text fields of the given [QuizContentItem] to the card
   */
  fun populate(
      model: QuizContentItem,
      topic: Topic?,
      nextTopicIds: List<String>,
      featured: Boolean? = false
  ) {
    with(binding) {
      val tickDrawable = ContextCompat.getDrawable(
          root.context,
          R.drawable.ic_tick
      )
      val timeDrawable = ContextCompat.getDrawable(
          root.context,
          R.drawable.ic_time
      )
      val chevronRightDrawable = ContextCompat.getDrawable(
          root.context,
          R.drawable.ic_chevron_next
      )
      val context = root.context
      val db = FAAppDatabase.getInstance(context)

      // Image
      (model.image_preview ?: model.image)?.let { id ->
        MediaContent.resolveImage(
            context,
            id,
            image,
            ContextCompat.getDrawable(
                root.context,
                R.drawable.placeholder
            )
        )
      }

      // Text content
      title.text = Localisation.get(model.title)
      subtitle.text = Localisation.get(model.description)

      // A recycled card starts again from the layout's empty status line.
      binding.button.text = null
      binding.button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

      // Check if quiz has been completed
      if (root.context is LifecycleOwner) {
        // Each populate observes on the context's lifecycle, and a recycled holder first stops
        // observing the item it showed before.
        completion?.removeObservers(context as LifecycleOwner)
        completion = db.contentItemDao().getById(model.uuid)
        completion?.observe(context as LifecycleOwner) {
          it?.let {
            if (it.completed) {
              binding.button.text = Localisation.get("COMPLETE")
              binding.button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                  tickDrawable,
                  null,
                  chevronRightDrawable,
                  null
              )
            }
          }
        }
      }

      // Add the quiz duration to the quiz card
      if (model.duration != 0) {
        // Duration overwrites the button text set synchronously, but the completion observer fires
        // later, so a completed quiz ends up showing the tick and "COMPLETE" instead.
        binding.button.text =
          Localisation.get("CONTENT_ITEM_MINUTES", "NUMBER" to model.duration.toString())
        binding.button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            timeDrawable,
            null,
            chevronRightDrawable,
            null
        )
      }

      // Click listener
      root.setOnClickListener {
        // With a null topic the card still takes clicks but opens nothing.
        topic?.let {
          root.context.startActivity(
              QuizActivity.getIntent(
                  root.context,
                  model,
                  topic,
                  nextTopicIds,
                  featured
              )
          )
        }
      }
    }
  }
}
