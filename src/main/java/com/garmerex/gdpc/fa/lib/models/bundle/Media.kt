/*
 * Media wraps a single url, is tagged as izzy type Media, and implements Parcelable by writing and
 * reading only that one string.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.undabot.izzy.annotations.Type

@Type(type = "Media")
data class Media(val url: String) : BundleObject(), Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Media> = Creator()
    }

    class Creator : Parcelable.Creator<Media> {
        /**
         * If readString() returns null, for example from a parcel not written by writeToParcel,
         * the !! throws a NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): Media = Media(parcel.readString()!!)
        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(url) }
}
