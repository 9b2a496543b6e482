/*
 * Holds the required title and the optional description and language of one collapsible item.
 */
package com.garmerex.gdpc.fa.lib.adapters

data class CollapsibleModel(
    val title: String,
    val description: String?,
    val language: String?
)
