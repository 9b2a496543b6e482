/*
 * Shows a list of earned badges in a RecyclerView. Each row is a badge layout, inflated with the
 * list as parent but not attached, wrapped in a BadgeViewHolder and filled from the BadgeModel at
 * its position. All rows share one view type.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garmerex.gdpc.fa.databinding.ViewBadgeBinding
import com.garmerex.gdpc.fa.lib.viewHolders.BadgeViewHolder

/**
 * The badge list is fixed at construction, so a changed list needs a new adapter.
 */
internal class BadgeAdapter(
    private val data: List<BadgeModel>
) : RecyclerView.Adapter<BadgeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val binding = ViewBadgeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.populate(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
