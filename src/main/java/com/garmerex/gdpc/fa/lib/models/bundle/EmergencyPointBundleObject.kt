/*
 * Links a national society id to an optional Phrase as a typed bundle resource parsed from JSON.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type("EmergencyPoint")
data class EmergencyPointBundleObject(
    @SerializedName("national_society_id")
    val nationalSocietyId: Int,
    val phrase: Phrase?
) : BundleObject()
