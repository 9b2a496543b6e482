/*
 * Shows module cards in a list that updates by diffing. New lists are compared through
 * DIFF_CALLBACK, each row is a ModuleListItemView built in code, and binding hands the item at
 * that position to a ModuleViewHolder.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.garmerex.gdpc.fa.lib.viewHolders.ModuleViewHolder
import com.garmerex.gdpc.fa.lib.views.ModuleListItemView

/**
 * Module cards with their progress; rows are matched by module id.
 */
class ModuleAdapter : ListAdapter<ModuleCardViewModel, ModuleViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ModuleCardViewModel>() {
            override fun areItemsTheSame(
                oldItem: ModuleCardViewModel,
                newItem: ModuleCardViewModel
            ): Boolean {
                // Matching by id alone lets a card whose other fields changed be updated in place
                // rather than removed and re-added.
                return oldItem.module.id == newItem.module.id
            }

            override fun areContentsTheSame(
                oldItem: ModuleCardViewModel,
                newItem: ModuleCardViewModel
            ): Boolean {
                // Uses ModuleCardViewModel's equals to decide whether a matched card is rebound.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        // Built in code rather than inflated; the holder sets its layout params on bind.
        return ModuleViewHolder(ModuleListItemView(parent.context, null))
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        holder.populate(getItem(position))
    }
}
