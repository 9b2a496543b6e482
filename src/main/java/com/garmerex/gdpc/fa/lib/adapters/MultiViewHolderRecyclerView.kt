/*
 * A ListAdapter that shows GeneralViewModel rows with different layouts; each row brings its own
 * view factory and bind callback. getItemViewType gives each distinct create function an index in
 * creators, adding it the first time it is seen. onCreateViewHolder calls the factory at that
 * index, and onBindViewHolder passes the row's data to its populate.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class MultiViewHolderRecyclerView: ListAdapter<GeneralViewModel, GeneralViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GeneralViewModel>() {
            override fun areItemsTheSame(
                oldItem: GeneralViewModel,
                newItem: GeneralViewModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: GeneralViewModel,
                newItem: GeneralViewModel
            ): Boolean {
                // Uses equals on Any, so data classes compare by value and other types compare by
                // reference unless they override equals.
                return oldItem.data == newItem.data
            }

        }
    }

    /**
     * Holds the view factories, indexed by view type; it only grows while the adapter lives.
     */
    private var creators: MutableList<(ViewGroup) -> View> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder {
        // The viewType is an index already added by getItemViewType, which RecyclerView calls
        // before creating a holder.
        return GeneralViewHolder(creators[viewType](parent))
    }

    override fun onBindViewHolder(holder: GeneralViewHolder, position: Int) {
        val vm = getItem(position)
        vm.populate(holder, vm.data)
    }

    override fun getItemViewType(position: Int): Int {
        // Lambdas compare by identity, so rows share a view type only if they hold the same create
        // instance. For example, with creators empty, the first factory gets 0 and a different one
        // gets 1.
        var viewType = creators.indexOfFirst { it == getItem(position).create }
        // If we did not find a create function for this type, add it to the list
        if (viewType == -1) {
            creators.add(getItem(position).create)
            viewType = creators.size - 1
        }
        return viewType
    }
}
