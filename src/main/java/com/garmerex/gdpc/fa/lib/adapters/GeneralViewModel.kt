/*
 * Describes one row for MultiViewHolderRecyclerView: id for diffing, data payload, populate
 * callback and view factory.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.View
import android.view.ViewGroup

data class GeneralViewModel(
    val id: String,
    val data: Any,
    val populate: (GeneralViewHolder, Any) -> Unit,
    val create: (ViewGroup) -> View
)
