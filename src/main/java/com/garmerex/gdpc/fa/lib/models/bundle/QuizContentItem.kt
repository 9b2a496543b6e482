/*
 * Models a quiz content item that is mapped from JSON through Gson field names and an Izzy type
 * tag, and is passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep exactly the same field order. Each nullable Int and the
 * completed message is preceded by a 1/0 presence flag. The questions are preceded by their count,
 * and each one is written and read by QuizQuestionContentItem's own parcel methods.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

@Type(type = "ContentItemQuiz")
data class QuizContentItem(
    val title: String?,
    val uuid: String,
    val featured: Boolean,
    val description: String?,
    val duration: Int,
    @SerializedName(value = "percentage_to_pass")
    val percentageToPass: Int,
    val image: Int?,
    val image_preview: Int?,
    @SerializedName(value = "search_tags")
    val searchTags: List<String>,
    val questions: List<QuizQuestionContentItem> = emptyList(),
    @SerializedName(value = "completed_message")
    val completedMessage: CompletedMessage?,
) : ContentItem(ContentItemType.QUIZ) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeString(uuid)
        writeInt(if (featured) 1 else 0)
        writeString(description)
        writeInt(duration)
        writeInt(percentageToPass)

        // A null image writes only a 0 flag, while an image of 42 writes 1 and then 42, so the
        // reader knows whether a second int follows.
        image?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }

        image_preview?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }

        writeStringList(searchTags)
        // The count tells the reader how many times to loop, so two questions write 2 and then
        // each question's fields in list order.
        writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, flags) }

        // The completed message gets the same 1/0 presence flag before its own fields.
        completedMessage?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run { writeInt(0) }

    }

    companion object CREATOR : Parcelable.Creator<QuizContentItem> {
        override fun createFromParcel(parcel: Parcel): QuizContentItem = parcel.run {
            QuizContentItem(
                title = readString(),
                uuid = readString()!!,
                featured = readInt() != 0,
                description = readString(),
                duration = readInt(),
                percentageToPass = readInt(),
                image = if (readInt() != 0) readInt() else null,
                image_preview = if (readInt() != 0) readInt() else null,
                searchTags = createStringArrayList()!!,
                questions = mutableListOf<QuizQuestionContentItem>().apply {
                    // The list size is written first, followed by each question
                    (0 until readInt()).forEach { _ ->
                        add(QuizQuestionContentItem.createFromParcel(parcel))
                    }
                },
                completedMessage = if (readInt() != 0) {
                    CompletedMessage.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<QuizContentItem?> = arrayOfNulls(size)
    }
}
