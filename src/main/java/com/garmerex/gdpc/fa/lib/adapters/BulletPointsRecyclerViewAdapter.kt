/*
 * Lists bullet points in a RecyclerView, each row a numbered bullet layout held by a
 * BulletPointViewHolder. The holder gets the start margin when created. On bind it gets the point,
 * whether the list is numbered, its number and whether it is last.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garmerex.gdpc.fa.databinding.ViewNumberedBulletPointsBinding
import com.garmerex.gdpc.fa.lib.viewHolders.BulletPointViewHolder

/**
 * Numbers are shown from 1; itemMarginStart, when given, is applied to every row's text.
 */
internal class BulletPointsRecyclerViewAdapter(
    private val data: List<BulletPointModel>,
    private val numberedList: Boolean?,
    private val itemMarginStart: Int? = null
) : RecyclerView.Adapter<BulletPointViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletPointViewHolder {
        val binding = ViewNumberedBulletPointsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BulletPointViewHolder(itemMarginStart, binding)
    }

    override fun onBindViewHolder(holder: BulletPointViewHolder, position: Int) {
        // With three points, position 2 gets number 3 and is the only row flagged last.
        holder.populate(data[position], numberedList, position + 1, position == data.size - 1)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
