/*
 * Holds one category row: an Int type, plus an optional title, topic and progress.
 */
package com.garmerex.gdpc.fa.lib.adapters

import com.garmerex.gdpc.fa.lib.models.bundle.Topic

data class CategoryViewModel(
    val type: Int,
    val title: String?,
    val topic: Topic?,
    val progress: Int? = null
)
