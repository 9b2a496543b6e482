/*
 * Describes a country resource for the izzy JSON API parser, with Gson keys mapped from snake_case
 * fields. Each field except name and code is nullable, and most have defaults so that a missing
 * key leaves them null.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "Country")
data class CountryBundleObject(
        val name: String,
        val code: String,
        @SerializedName("emergency_number") val emergencyNumber: String?,
        @SerializedName("non_emergency_number") val nonEmergencyNumber: String?,
        @SerializedName("emergency_point_1") val emergencyPointOne: String? = null,
        @SerializedName("emergency_point_2") val emergencyPointTwo: String? = null,
        @SerializedName("emergency_point_3") val emergencyPointThree: String? = null,
        @SerializedName("emergency_point_4") val emergencyPointFour: String? = null,
        @SerializedName("language_id") val languageId: Int? = null,
        @SerializedName("android_store_link") val androidStoreLink: String? = null
) : BundleObject() {
    /**
     * Always returns exactly four entries in point order, with "N/A" for each missing one. For
     * example, if only points 1 and 3 are set, the result is [point1, "N/A", point3, "N/A"].
     */
    fun getPhrases(): ArrayList<String> = arrayListOf(
            *arrayOf(
                    emergencyPointOne ?: "N/A",
                    emergencyPointTwo ?: "N/A",
                    emergencyPointThree ?: "N/A",
                    emergencyPointFour ?: "N/A"
            )
    )
}
