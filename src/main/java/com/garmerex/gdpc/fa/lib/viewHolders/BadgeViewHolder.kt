package com.garmerex.gdpc.fa.lib.viewHolders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ViewBadgeBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.adapters.BadgeModel

/**
 * Initialises and populates the xml view to display an instance of [BadgeModel]
 *
 */
internal class BadgeViewHolder(
    val binding: ViewBadgeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set the views according to the values in [model]
     *
     * @param model the data to populate the view with
     */
    fun populate(model: BadgeModel) {
        // The icon is only resolved when the model has one; without one a recycled holder shows
        // the placeholder rather than the image it last showed.
        with(binding) {
            title.text = Localisation.get(model.title)

            // The expiry date is injected into the localised template under the "DATE"
            // placeholder.
            subtitle.text = Localisation.get("BADGE_EXPIRES_DATE", "DATE" to model.badge.formatExpiryDate())

            model.icon?.let {
                MediaContent.resolveImage(root.context, it, badgeIcon, ContextCompat.getDrawable(root.context, R.drawable.ic_course))
            } ?: badgeIcon.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_course))
        }
    }
}
