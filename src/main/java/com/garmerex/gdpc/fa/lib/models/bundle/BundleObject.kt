/*
 * Base class for bundle resources, combining IzzyResource with Parcelable; a parcel carries only
 * one marker int and no field data.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.undabot.izzy.models.IzzyResource

open class BundleObject: IzzyResource(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BundleObject> {
        override fun createFromParcel(parcel: Parcel): BundleObject {
            // Consumes the single int that writeToParcel wrote, so the parcel position stays
            // aligned for any data that follows.
            parcel.readInt()
            return BundleObject()
        }

        override fun newArray(size: Int): Array<BundleObject?> = arrayOfNulls(size)
    }
}
