/*
 * Pairs a language id, taken from the JSON key language_id, with optional text.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName

data class Languages (
    @SerializedName("language_id")
    val languageId: String,
    val value: String?
)
