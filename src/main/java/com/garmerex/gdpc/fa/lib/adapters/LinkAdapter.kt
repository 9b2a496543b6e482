/*
 * Shows a fixed list of items of any type as LinkListItemView rows, with each row's title and
 * click action supplied by the caller's callbacks. The view is built in code rather than inflated,
 * and binding sets the title from getItemTitle and a click listener that passes that row's item to
 * onClick.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.garmerex.gdpc.fa.lib.views.LinkListItemView

class LinkAdapter<T>(
    private val data: List<T>,
    private val getItemTitle: (item: T) -> String,
    private val onClick: (item: T) -> Unit
): RecyclerView.Adapter<LinkAdapter<T>.ViewHolder>() {

    inner class ViewHolder(private val view: LinkListItemView) : RecyclerView.ViewHolder(view) {
        fun onBind(item: T) {
            view.setTitle(getItemTitle(item))
            // Every row gets no icon and progress -1 on each bind; how those values display is up
            // to LinkListItemView.
            view.icon = null
            view.progress = -1
            // The listener captures this bind's item and replaces any earlier one, so a recycled
            // view reports the item it now shows.
            view.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkAdapter<T>.ViewHolder {
        val context = parent.context
        val view = LinkListItemView(context, null)
        // Full width and wrap-content height are set here because the view is not inflated from a
        // layout that would supply them.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: LinkAdapter<T>.ViewHolder, position: Int) {
        return holder.onBind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
