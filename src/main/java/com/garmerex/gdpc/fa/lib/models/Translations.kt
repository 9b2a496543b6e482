/*
 * Holds string values keyed by string, tagged with a numeric id and code.
 */
package com.garmerex.gdpc.fa.lib.models

data class Translations(
    val id: Int,
    val code: String,
    val values: Map<String, String>
)
