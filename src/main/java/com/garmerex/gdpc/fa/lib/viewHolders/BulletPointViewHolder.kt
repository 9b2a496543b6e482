/*
 * Binds one bullet point row: a number or bullet marker, the title, an optional image and call
 * button, and either a divider or a footer. The footer's visibility is read from the divider's, so
 * the divider has to be set first.
 */
package com.garmerex.gdpc.fa.lib.viewHolders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.garmerex.gdpc.fa.databinding.ViewNumberedBulletPointsBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.adapters.BulletPointModel
import androidx.recyclerview.widget.RecyclerView

/**
 * Populates an instance of the xml file `view_numbered_bullet_points` with the information
 * contained within its corresponding [BulletPointModel]
 *
 */
internal class BulletPointViewHolder(
    private val itemMarginStart: Int?,
    val binding: ViewNumberedBulletPointsBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * index is shown exactly as given, so index 3 displays "3". A null or false numberedList shows
     * the bullet instead.
     */
    fun populate(point: BulletPointModel, numberedList: Boolean?, index: Int, isLast: Boolean) {
        with(binding) {
            if (numberedList == true) {
                number.visibility = View.VISIBLE
                bullet.visibility = View.GONE
                number.text = index.toString()
            } else {
                number.visibility = View.GONE
                bullet.visibility = View.VISIBLE
            }

            title.text = Localisation.get(point.title)

            image.visibility = if (point.image == null) View.GONE else View.VISIBLE
            point.image?.let { MediaContent.resolveImage(root.context, it, image) }

            ctfCall.setTitle(Localisation.get("CALL_TITLE"))
            ctfCall.visibility = if (point.btnCall == null) View.GONE else View.VISIBLE
            point.btnCall?.let { btnCall ->
                ctfCall.setOnClickListener { btnCall.invoke() }
            }
            // A divider is never shown after the last item, even when the point asks for one.
            divider.visibility = if (!point.divider || isLast) View.GONE else View.VISIBLE

            // Only LinearLayout params are changed. Left and right both get the value while top
            // and bottom keep theirs, so 16 gives left 16 and right 16.
            itemMarginStart?.let {
                if (textContainer.layoutParams !is LinearLayout.LayoutParams) return@let
                val layoutParams = textContainer.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    it,
                    (textContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    it,
                    (textContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0
                )
            }

            // The footer shows only when the divider is hidden and the point has a call button.
            viewFooter.visibility = if (divider.isVisible || point.btnCall == null) View.GONE else View.VISIBLE
        }
    }
}
