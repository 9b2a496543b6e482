/*
 * Module holds a named, ordered entry with search tags and optional image and badge ints, mapped
 * from JSON through Gson names and tagged as izzy type Module. writeToParcel and
 * Creator.createFromParcel must agree field for field: name, tag list, order, then three
 * flag-prefixed optional ints.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "Module")
data class Module(
    val name: String?,
    @SerializedName("search_tags")
    val searchTags: List<String?>,
    val order: Int,
    val image: Int?,
    @SerializedName("badge")
    val completeBadge: Int?,
    @SerializedName("badge_incomplete")
    val incompleteBadge: Int?
) : BundleObject(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Module> = Creator()
    }

    class Creator : Parcelable.Creator<Module> {

        // Each nullable Int is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): Module {
            // Arguments are evaluated left to right, so the reads follow the write order; an image
            // of 7 arrives as 1 then 7, and a null badge arrives as a single 0.
            return Module(parcel.readString(),
                          parcel.createStringArrayList()!!,
                          parcel.readInt(),
                          if (parcel.readInt() == 0) null else parcel.readInt(),
                          if (parcel.readInt() == 0) null else parcel.readInt(),
                          if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<Module?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Any change to the order of these writes needs the same change in createFromParcel, since the
     * parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(searchTags)
        parcel.writeInt(order)
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(image)
        }
        if (completeBadge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(completeBadge)
        }
        if (incompleteBadge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(incompleteBadge)
        }
    }
}
