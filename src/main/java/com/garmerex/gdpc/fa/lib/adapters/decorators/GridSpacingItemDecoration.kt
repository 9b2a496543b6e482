/*
 * Sets item offsets for a two-column staggered grid. The outer edges get edgeSpacing, the gap
 * between columns is split across both columns, and each item gets itemSpacing below it.
 */
package com.garmerex.gdpc.fa.lib.adapters.decorators

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Item offset configuration for a staggered grid
 * Used for vertical list that need to use grid layout for 2 spans
 */
class GridSpacingItemDecoration(
    private val itemSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Integer halving means itemSpacing 16 gives 8 per side, a 16 gap between columns, while
        // 15 gives 7, a 14 gap.
        val itemHorizontalSpacing = itemSpacing / 2

        // Views without staggered grid layout params get no offsets from this decoration.
        val staggeredParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            ?: return

        // Span 0 is the left column; any other span index is treated as the right one.
        if (staggeredParams.spanIndex == 0) {
            outRect.left = edgeSpacing
            outRect.right = itemHorizontalSpacing
        } else {
            outRect.left = itemHorizontalSpacing
            outRect.right = edgeSpacing
        }

        outRect.top = 0
        outRect.bottom = itemSpacing
    }
}
