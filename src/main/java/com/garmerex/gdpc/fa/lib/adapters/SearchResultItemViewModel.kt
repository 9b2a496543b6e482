package com.garmerex.gdpc.fa.lib.adapters

/**
 * A view-model for a search result row in [SearchResultAdapter].
 *
 * @property title Primary display string shown as the row title.
 * @property subtitle Optional secondary line.
 * @property meta Arbitrary object attached by the caller.
 */
data class SearchResultItemViewModel(
    val title: String,
    val subtitle: String? = null,
    val meta: Any? = null
)
