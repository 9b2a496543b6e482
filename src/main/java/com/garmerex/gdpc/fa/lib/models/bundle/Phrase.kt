/*
 * Holds a phrase as a list of per-language entries, any of which may be null.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

data class Phrase(
    val languages: List<Languages?>
)
