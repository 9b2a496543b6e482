/*
 * Bundle resource of type Category with a name, a sort order and search tags read from the
 * search_tags key.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "Category")
data class Category(
    val name: String,
    @SerializedName("search_tags")
    val searchTags: List<String>,
    val order: Int
) : BundleObject()
