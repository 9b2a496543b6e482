/*
 * Groups one manifest metadata header with its list of data entries.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

data class ManifestBase(
    val meta: ManifestMeta,
    val data: List<ManifestData>
)
