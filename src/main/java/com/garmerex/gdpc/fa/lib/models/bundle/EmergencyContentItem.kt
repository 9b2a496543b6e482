/*
 * Models an emergency content item parsed from typed JSON and passed between Android components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, and nested tags and points are handled by their own Parcelable code.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type("ContentItemEmergency")
data class EmergencyContentItem(
    val title: String,
    val description: String?,
    val featured: Boolean,
    @SerializedName("emergency_tags")
    val emergencyTags: List<EmergencyTag>,
    @SerializedName("search_tags")
    val searchTags: List<String>,
    @SerializedName("topic_link")
    val topicLink: Int?,
    val points: List<EmergencyContentItemPoint>,
    val image: Int?
) : ContentItem(ContentItemType.EMERGENCY), Parcelable {
    override fun describeContents() = 0

    /**
     * Each list is written as its size followed by its elements, so the reader knows how many
     * nested records to read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (featured) 1 else 0)
        out.writeInt(emergencyTags.size)
        for (tag in emergencyTags) {
            tag.writeToParcel(out, flags)
        }
        out.writeStringList(searchTags)
        // A nullable Int is written as a 1 and then the value, or as a lone 0: a topicLink of 7
        // writes 1 then 7, and null writes only 0.
        topicLink?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeInt(points.size)
        for (point in points) {
            point.writeToParcel(out, flags)
        }
        image?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<EmergencyContentItem> {
        override fun createFromParcel(parcel: Parcel): EmergencyContentItem {
            // Fields are read in the order they were written; a null title or a null search tag
            // list in the parcel throws here, because those fields are non-null.
            return EmergencyContentItem(
                title = parcel.readString()!!,
                description = parcel.readString(),
                featured = parcel.readInt() != 0,
                emergencyTags = parcel.readInt().let {
                    // The list is sized to the count just read, and exactly that many tags are
                    // read; a count of 2 reads two tag records before searchTags.
                    ArrayList<EmergencyTag>(it).apply {
                        for (ignored in 0 until it) {
                            add(EmergencyTag.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                searchTags = parcel.createStringArrayList()!!,
                topicLink = if (parcel.readInt() == 0) null else parcel.readInt(),
                points = parcel.readInt().let {
                    ArrayList<EmergencyContentItemPoint>(it).apply {
                        for (ignored in 0 until it) {
                            add(EmergencyContentItemPoint.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                image = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EmergencyContentItem?> {
            return arrayOfNulls(size)
        }
    }
}
