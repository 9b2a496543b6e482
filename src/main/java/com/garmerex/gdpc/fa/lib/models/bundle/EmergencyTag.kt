/*
 * Describes an emergency tag that can be parsed as a typed resource and copied through a Parcel.
 * type, id, name and title are written in the order createFromParcel reads them back.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.undabot.izzy.annotations.Type

@Type("EmergencyTag")
data class EmergencyTag(
    val type: String,
    val id: Int,
    val name: String?,
    val title: String? = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(id)
        out.writeString(name)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<EmergencyTag> {
        override fun createFromParcel(parcel: Parcel): EmergencyTag {
            return EmergencyTag(
                type = parcel.readString()!!,
                id = parcel.readInt(),
                name = parcel.readString(),
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmergencyTag?> {
            return arrayOfNulls(size)
        }
    }
}
