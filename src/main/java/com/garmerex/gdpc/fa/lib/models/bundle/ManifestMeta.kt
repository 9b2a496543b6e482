/*
 * Manifest header holding a timestamp, a version number and an integer nationalSociety value.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

data class ManifestMeta(
    val timestamp: Long,
    val version: Int,
    val nationalSociety: Int
)
