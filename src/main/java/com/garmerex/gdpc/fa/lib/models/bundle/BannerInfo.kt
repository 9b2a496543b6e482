/*
 * Bundle resource of type BannerInfo with title, subtitle, link text and a display Int. It also
 * has an external link and an internal link, either of which may be null, and its snake_case JSON
 * keys are mapped through SerializedName.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "BannerInfo")
data class BannerInfo(
    val title: String,
    val subtitle: String,
    @SerializedName("link_text")
    val linkText: String,
    @SerializedName("external_link")
    val externalLink: String?,
    @SerializedName("internal_link")
    val internalLink: String?,
    val display: Int
) : BundleObject()
