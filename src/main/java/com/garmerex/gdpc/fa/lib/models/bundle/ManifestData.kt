/*
 * One manifest entry made of a timestamp, a key and a url string.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

data class ManifestData(
    val timestamp: Long,
    val key: String,
    val url: String
)
