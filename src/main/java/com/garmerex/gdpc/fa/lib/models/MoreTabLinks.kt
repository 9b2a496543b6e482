/*
 * Holds one More tab entry, with its links and page text; the Gson SerializedName keys map the
 * snake_case JSON names onto these properties.
 */
package com.garmerex.gdpc.fa.lib.models

import com.google.gson.annotations.SerializedName

/**
 * Fields typed with ? may be missing from the JSON; Gson sets fields by reflection, so it does not
 * check non-null types at parse time.
 */
data class MoreTabLinks(
    val id: Int,
    val name: String,
    val description: String,
    @SerializedName("learn_more_link") val learnMoreLink: String?,
    @SerializedName("book_course_url") val bookCourseLink: String?,
    @SerializedName("donate_blood_url") val donateBloodLink: String,
    @SerializedName("volunteer_url") val volunteerLink: String,
    @SerializedName("donate_money_url") val donateMoneyLink: String,
    @SerializedName("buy_first_aid_url") val buyFirstAidLink: String,
    @SerializedName("page_title") val pageTitle: String?,
    @SerializedName("page_description_1") val pageDescription1: String?,
    @SerializedName("page_description_2") val pageDescription2: String?,
    @SerializedName("page_image_1") val pageImage1: Int?,
    @SerializedName("page_image_2") val pageImage2: Int?
)
