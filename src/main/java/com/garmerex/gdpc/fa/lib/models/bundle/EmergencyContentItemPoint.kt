/*
 * Holds one point of an emergency content item and writes it to a Parcel field by field.
 * EmergencyContentItem writes and reads these inline inside its own parcel, so the field order
 * must match on both sides.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmergencyContentItemPoint(
    val type: String,
    val id: Int,
    val title: String,
    val subtitle: String?,
    val image: Int?,
    @SerializedName("call_button")
    val callButton: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(id)
        out.writeString(title)
        out.writeString(subtitle)
        // image is written as a 0/1 presence flag followed by the value only when present;
        // createFromParcel reads the flag before deciding whether to read another int.
        image?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeInt(callButton)
    }

    companion object CREATOR : Parcelable.Creator<EmergencyContentItemPoint> {
        override fun createFromParcel(parcel: Parcel): EmergencyContentItemPoint {
            return EmergencyContentItemPoint(
                type = parcel.readString()!!,
                id = parcel.readInt(),
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                image = if (parcel.readInt() == 0) null else parcel.readInt(),
                callButton = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EmergencyContentItemPoint?> {
            return arrayOfNulls(size)
        }
    }
}
