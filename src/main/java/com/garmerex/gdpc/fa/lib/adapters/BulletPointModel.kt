package com.garmerex.gdpc.fa.lib.adapters

/**
 * One bullet point: a title key, an optional media id, an optional call action (shown as a call
 * button) and whether a divider follows it.
 */
data class BulletPointModel(
    val title: String,
    val image: Int? = null,
    val btnCall: (() -> Unit)? = null,
    val divider: Boolean = false
)
