package com.garmerex.gdpc.fa.lib.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.lib.viewHolders.SearchResultViewHolder
import com.garmerex.gdpc.fa.lib.views.LinkListItemView

/**
 * [ListAdapter] that renders a list of [SearchResultItemViewModel]
 * values using the existing [LinkListItemView] / [SearchResultViewHolder] pair.
 *
 * @param onSelect Lambda invoked with the tapped [SearchResultItemViewModel] when the user
 *   selects a row.
 */
class SearchResultAdapter(
    private val onSelect: (SearchResultItemViewModel) -> Unit
) : ListAdapter<SearchResultItemViewModel, SearchResultViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchResultItemViewModel>() {
            // Rows are matched by title alone, so two results with the same title count as one
            // item for move and change animations.
            override fun areItemsTheSame(
                oldItem: SearchResultItemViewModel,
                newItem: SearchResultItemViewModel
            ): Boolean = oldItem.title == newItem.title

            // Data-class equality also compares subtitle and meta, so a changed meta object
            // rebinds the row even when the visible text is unchanged.
            override fun areContentsTheSame(
                oldItem: SearchResultItemViewModel,
                newItem: SearchResultItemViewModel
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchResultViewHolder {
        // The row view is built in code with no attribute set rather than inflated from a layout.
        val itemView = LinkListItemView(parent.context, null)
        return SearchResultViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val item = getItem(position)
        // The click lambda looks the item up again when tapped instead of capturing the bound
        // item, so a row moved by a list update reports its current item.
        holder.populate(item) {
            // Resolve the item at click time from the holder's current position; a row that is
            // being removed has none and is ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) onSelect(getItem(holder.adapterPosition))
        }
    }
}
