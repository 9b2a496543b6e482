/*
 * Holds one quiz question, with its JSON names set through Gson, and writes it to and reads it
 * from a Parcel in one fixed field order. QuizContentItem writes and reads these records one after
 * another inside its own parcel. Any change to the field order must therefore be made in both
 * methods.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuizQuestionContentItem(
    val id: Int,
    val type: QuizQuestionType,
    val question: String,
    val order: Int = 0,
    val answers: List<String>,
    @SerializedName("text_answers")
    val textAnswers: List<String>?,
    val image: String?,
    @SerializedName("correct_answers")
    val correctAnswers: List<Int>,
    @SerializedName("incorrect_text")
    val incorrectText: String?,
    @SerializedName("content_item_id")
    val contentItemId: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        // The enum is stored by its name and restored with valueOf, so renaming a constant breaks
        // parcels that hold the old name.
        writeString(type.name)
        writeString(question)
        writeInt(order)
        writeStringList(answers)
        writeStringList(textAnswers)
        writeString(image)
        // The count comes first, and the reader loops that many times, so [0, 2] writes 2, 0, 2.
        writeInt(correctAnswers.size)
        correctAnswers.forEach { writeInt(it) }
        writeString(incorrectText)
        writeInt(contentItemId)
    }

    companion object CREATOR : Parcelable.Creator<QuizQuestionContentItem> {
        override fun createFromParcel(parcel: Parcel): QuizQuestionContentItem = parcel.run {
            QuizQuestionContentItem(
                id = readInt(),
                type = QuizQuestionType.valueOf(readString()!!),
                question = readString()!!,
                order = readInt(),
                answers = createStringArrayList()!!,
                textAnswers = createStringArrayList(),
                image = readString(),
                correctAnswers = mutableListOf<Int>().apply { (0 until readInt()).forEach { _ -> add(readInt()) } },
                incorrectText = readString(),
                contentItemId = readInt()
            )
        }

        override fun newArray(size: Int): Array<QuizQuestionContentItem?> = arrayOfNulls(size)
    }
}
