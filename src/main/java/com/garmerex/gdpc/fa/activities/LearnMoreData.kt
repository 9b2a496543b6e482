/*
 * Carries the optional title, descriptions and drawable IDs shown by LearnMoreActivity as a
 * Parcelable intent extra; writeToParcel and createFromParcel must keep the same field order.
 */
package com.garmerex.gdpc.fa.activities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * Data object for customising the [LearnMoreActivity] view.
 */
data class LearnMoreData(
    val pageTitle: String? = null,
    val description1: String? = null,
    val description2: String? = null,
    @DrawableRes val image1: Int? = null,
    @DrawableRes val image2: Int? = null
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageTitle)
        parcel.writeString(description1)
        parcel.writeString(description2)
        // Each nullable image is written as a flag, 0 for null or 1 followed by the ID, so null
        // survives; image1 = null, image2 = 5 writes 0, 1, 5.
        if (image1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(image1)
        }
        if (image2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(image2)
        }
    }

    companion object CREATOR : Parcelable.Creator<LearnMoreData> {
        /**
         * Reads in writeToParcel's order: three strings, then a flag and an optional ID for each
         * image.
         */
        override fun createFromParcel(parcel: Parcel): LearnMoreData = LearnMoreData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<LearnMoreData?> = arrayOfNulls(size)
    }
}
