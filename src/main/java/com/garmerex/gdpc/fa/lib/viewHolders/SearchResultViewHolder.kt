package com.garmerex.gdpc.fa.lib.viewHolders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.SearchResultItemViewModel
import com.garmerex.gdpc.fa.lib.views.LinkListItemView

class SearchResultViewHolder(val view: LinkListItemView) : RecyclerView.ViewHolder(view) {
    /**
     * Sets the text and click listener for the search results
     */
    fun populate(item: SearchResultItemViewModel, onClick: () -> Unit) {

        // Sets the layout params of the view within its parent
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        view.setTitle(item.title)
        // A null subtitle leaves the previous subtitle in place on a recycled view.
        item.subtitle?.let { view.subtitle = Localisation.get(it) }
        // The wrapper means the lambda passed now is the one run, replacing any earlier listener.
        view.setOnClickListener { onClick() }
    }
}
