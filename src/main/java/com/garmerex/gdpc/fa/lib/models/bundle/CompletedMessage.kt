/*
 * Parcelable pair of optional success and failure objects. Each is written as a presence flag
 * followed by its own parcel data when present.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable

data class CompletedMessage(
    val success: CompletedMessageObject?,
    val failure: CompletedMessageObject?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        success?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        failure?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CompletedMessage> {
        /**
         * Reads mirror the writes in the same order. For example, a null success and a set failure
         * write 0, 1 and then the failure data, so the first read gives null and the second reads
         * the object.
         */
        override fun createFromParcel(parcel: Parcel): CompletedMessage = CompletedMessage(
            if (parcel.readInt() != 0) CompletedMessageObject.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) CompletedMessageObject.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<CompletedMessage?> = arrayOfNulls(size)
    }
}
