/*
 * Model of a national society decoded from a JSON:API resource of type NationalSociety, with
 * snake_case JSON keys mapped to fields by Gson; a list extension picks out the global entry.
 */
package com.garmerex.gdpc.fa.lib.models

import com.garmerex.gdpc.fa.lib.models.bundle.BundleObject
import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "NationalSociety")
data class NationalSociety(
    val name: String,
    @SerializedName("country_id")
    val countryID: String,
    val country: Country,
    val state: String,
    val languages: List<Int>,
    val image: Int?,
    val master: Boolean,
    @SerializedName("more_tab")
    val moreTab: MoreTabLinks?,
    @SerializedName("should_display_english")
    val shouldDisplayEnglish: Boolean? = true,
    val logo: Int?
) : BundleObject()

/**
 * Returns the first society flagged master, or null when the list is empty or none is flagged.
 */
fun List<NationalSociety>.findGlobal(): NationalSociety? = this.firstOrNull { it.master }
