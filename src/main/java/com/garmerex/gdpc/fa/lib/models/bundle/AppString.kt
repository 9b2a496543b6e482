/*
 * Bundle resource of type AppString linking an optional code to a value and a list of Translation
 * entries.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "AppString")
data class AppString(
    val code: String?,
    val languages: List<Translation>?,
    @SerializedName("value")
    val value: String?
) : BundleObject()
