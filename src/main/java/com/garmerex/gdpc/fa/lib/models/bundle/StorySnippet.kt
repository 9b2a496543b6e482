/*
 * Holds one card of a story and converts it to and from an Android Parcel, with the Creator
 * reading fields in the same order that writeToParcel writes them.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StorySnippet(
        val id: Int,
        val type: String,
        val title: String,
        val body: String?,
        val points: List<String>?,
        val image: Int?,
        @SerializedName("numbered_list")
        val numberedList: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorySnippet> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(type)
            writeString(title)
            writeString(body)
            // Points may be null; createStringArrayList returns null for what writeStringList
            // writes for a null list.
            writeStringList(points)
            if (image == null) writeInt(0) else {
                writeInt(1)
                writeInt(image)
            }
            writeInt(if (numberedList) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<StorySnippet> {
        override fun createFromParcel(parcel: Parcel): StorySnippet {
            return parcel.run {
                // Arguments are evaluated left to right, so the reads follow the write order; the
                // image argument reads the flag first and only then the value.
                StorySnippet(
                        readInt(), readString()!!, readString()!!, readString(),
                        createStringArrayList(), if (readInt() != 0) readInt() else null,
                        readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<StorySnippet?> {
            return arrayOfNulls(size)
        }
    }


}
