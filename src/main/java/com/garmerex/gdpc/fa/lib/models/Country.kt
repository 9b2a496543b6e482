/*
 * Holds one country's record for Gson, with @SerializedName mapping the snake_case JSON keys onto
 * these properties.
 */
package com.garmerex.gdpc.fa.lib.models

import com.google.gson.annotations.SerializedName

/**
 * Gson builds objects without calling this constructor, so the null defaults do not apply and a
 * missing key leaves the field null.
 */
data class Country(
    val id: Int,
    val name: String,
    val code: String,
    @SerializedName("emergency_number") val emergencyNumber: String?,
    @SerializedName("non_emergency_number") val nonEmergencyNumber: String? = null,
    @SerializedName("emergency_point_1") val emergencyPointOne: String? = null,
    @SerializedName("emergency_point_2") val emergencyPointTwo: String? = null,
    @SerializedName("emergency_point_3") val emergencyPointThree: String? = null,
    @SerializedName("emergency_point_4") val emergencyPointFour: String? = null,
    @SerializedName("android_store_link") val androidStoreLink: String? = null
)
