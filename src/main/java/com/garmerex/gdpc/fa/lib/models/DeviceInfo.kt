/*
 * Carries a device id, national society id, optional location, language id and token as one
 * Parcelable made by @Parcelize.
 */
package com.garmerex.gdpc.fa.lib.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceInfo (
    val device_id: String,
    val national_society_id: String,
    val location: Location?,
    val language_id: String,
    val token: String
): Parcelable
