/*
 * Shows categories and their topics as one list that updates by diffing. Submitted lists of
 * CategoryViewModel are compared through DIFF_CALLBACK. Each item's type picks between a header
 * layout and a link row, and every holder gets its item and the shared click callback on bind.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.garmerex.gdpc.fa.databinding.HeaderCategoryBinding
import com.garmerex.gdpc.fa.lib.viewHolders.CategoryItemViewHolder
import com.garmerex.gdpc.fa.lib.views.LinkListItemView

/**
 * The item type is the view type: 0 is a category header, anything else a topic row.
 */
class CategoryRecyclerViewAdapter(
    private val onClick: (CategoryViewModel) -> Unit
) : ListAdapter<CategoryViewModel, CategoryItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategoryViewModel>() {
            override fun areItemsTheSame(
                oldItem: CategoryViewModel,
                newItem: CategoryViewModel
            ): Boolean {
                // A row keeps its identity across lists when type, title and topic id all match.
                // Headers without a topic compare null to null, so they match on type and title
                // alone.
                return oldItem.type == newItem.type &&
                    oldItem.title == newItem.title &&
                    oldItem.topic?.id == newItem.topic?.id
            }

            override fun areContentsTheSame(
                oldItem: CategoryViewModel,
                newItem: CategoryViewModel
            ): Boolean {
                // Uses CategoryViewModel's equals to decide whether a matched row is rebound.
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        // Only type 0 gets the header layout; every other value builds a link row.
        val view = if (viewType == 0) {
            HeaderCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        } else {
            LinkListItemView(parent.context, null)
        }
        return CategoryItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        holder.populate(getItem(position), onClick)
    }
}
