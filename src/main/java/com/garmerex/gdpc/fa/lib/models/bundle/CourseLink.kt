/*
 * Parcels a course link as its integer id followed by its url, and CREATOR reads them in that same
 * order.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable

data class CourseLink(
        val id: Int,
        val url: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<CourseLink> {
        /**
         * The !! makes unparceling throw if the url was written as null.
         */
        override fun createFromParcel(parcel: Parcel): CourseLink =
            CourseLink(
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CourseLink?> =
            arrayOfNulls(size)
    }
}
