package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

/**
 * A translation of some text into a specific language.
 * This should be passed the ID of the correct language in the bundle.
 */
@Type(type = "Translation")
data class Translation(
		@SerializedName("value") val value: String,
		@SerializedName("language_id") val languageId: Int
) : BundleObject()
