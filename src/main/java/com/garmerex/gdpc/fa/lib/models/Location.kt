package com.garmerex.gdpc.fa.lib.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A device position as the app stores it and sends it to the server.
 */
@Parcelize
data class Location(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    companion object {
        /**
         * Only latitude and longitude are kept. Accuracy, altitude, time and provider of the
         * Android fix are dropped.
         */
        fun fromAndroidLocation(location: android.location.Location) =
            Location(location.latitude, location.longitude)
    }
}
