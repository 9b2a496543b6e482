/*
 * Holds one story entry of the content bundle, with its cards and optional completion message, and
 * converts it to and from an Android Parcel. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, since a Parcel carries no field names. Nullable numbers
 * travel as a 0/1 presence flag followed by the value. The card list travels as a count followed
 * by each StorySnippet's own parcel form, and completedMessage as a flag followed by its own
 * parcel form.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "ContentItemStory")
data class StoryContentItem(
        val featured: Boolean,
        val title: String?,
        val uuid: String,
        val description: String?,
        val image: Int?,
        val image_preview: Int?,
        @SerializedName("search_tags")
        val searchTags: List<String>,
        val duration: Int?,
        val cards: List<StorySnippet>,
        @SerializedName("completed_message")
        val completedMessage: CompletedMessage?
) : ContentItem(ContentItemType.STORY), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryContentItem> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(if (featured) 1 else 0)
        writeString(title)
        writeString(uuid)
        writeString(description)
        // For image = 5 this writes 1 then 5; for null it writes just 0, and the reader then skips
        // reading a value.
        if (image == null) writeInt(0) else {
            writeInt(1)
            writeInt(image)
        }
        if (image_preview == null) writeInt(0) else {
            writeInt(1)
            writeInt(image_preview)
        }
        writeStringList(searchTags)
        if (duration == null) writeInt(0) else {
            writeInt(1)
            writeInt(duration)
        }
        // The count tells the reader how many snippets to read back; an empty list writes only 0.
        writeInt(cards.size)
        cards.forEach { card ->
            card.writeToParcel(parcel, flags)
        }
        if (completedMessage == null) writeInt(0) else {
            writeInt(1)
            completedMessage.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<StoryContentItem> {
        override fun createFromParcel(parcel: Parcel): StoryContentItem = parcel.run {
            val featured: Boolean = (readInt() != 0)
            val title: String? = readString()
            // The !! throws if a null string sits at this position, because uuid is non-null.
            val uuid: String = readString()!!
            val description: String? = readString()
            val image: Int? = if (readInt() == 0) null else readInt()
            val imagePreview: Int? = if (readInt() == 0) null else readInt()
            val searchTags: List<String> = createStringArrayList()!!
            val duration: Int? = if (readInt() == 0) null else readInt()
            val cardListLength = readInt()
            val cards: MutableList<StorySnippet> = mutableListOf()
            for (i in 0 until cardListLength) {
                cards.add(StorySnippet.CREATOR.createFromParcel(parcel))
            }
            val completedMessage: CompletedMessage? = if (readInt() != 0)
                CompletedMessage.CREATOR.createFromParcel(parcel) else null
            return StoryContentItem(
                    featured, title, uuid, description, image, imagePreview, searchTags,
                    duration, cards, completedMessage)
        }

        override fun newArray(size: Int): Array<StoryContentItem?> = arrayOfNulls(size)

    }
}
