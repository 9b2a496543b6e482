/*
 * Carries an optional title and description between Android components as a Parcelable.
 * writeToParcel writes the title and then the description, and CREATOR reads them back in that
 * same order, so the two must change together.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable

data class CompletedMessageObject(
        val title: String?,
        val description: String?
) : Parcelable {

    override fun describeContents(): Int =
            0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<CompletedMessageObject> {
        override fun createFromParcel(parcel: Parcel): CompletedMessageObject =
                CompletedMessageObject(
                        parcel.readString(),
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<CompletedMessageObject?> =
                arrayOfNulls(size)
    }
}
