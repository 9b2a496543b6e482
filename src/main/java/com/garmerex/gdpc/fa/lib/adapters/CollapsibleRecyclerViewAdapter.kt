/*
 * Shows a fixed list of CollapsibleModel items as RecyclerView rows. Each new holder is inflated
 * from ViewCollapsibleBinding and gets the adapter's ttsState and speaker callback. RecyclerView
 * asks getItemCount for the size, creates holders, then binds each one by handing it the model at
 * its position through populate.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garmerex.gdpc.fa.databinding.ViewCollapsibleBinding
import com.garmerex.gdpc.fa.lib.viewHolders.CollapsibleViewHolder

internal class CollapsibleRecyclerViewAdapter(
    val ttsState: Int,
    val data: List<CollapsibleModel>,
    val speaker: (String) -> Unit
) : RecyclerView.Adapter<CollapsibleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollapsibleViewHolder {
        val binding = ViewCollapsibleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // ttsState is set once at construction, so every holder gets the same value, even after
        // that state changes elsewhere.
        return CollapsibleViewHolder(ttsState, binding, speaker)
    }

    override fun onBindViewHolder(holder: CollapsibleViewHolder, position: Int) {
        holder.populate(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
