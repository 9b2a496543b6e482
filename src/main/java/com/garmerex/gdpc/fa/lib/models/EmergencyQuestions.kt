/*
 * Lets a list of EmergencyQuestion values travel in a Parcel: writeToParcel writes the count and
 * then each question, and CREATOR reads them back in that same order.
 */
package com.garmerex.gdpc.fa.lib.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class EmergencyQuestions(val questions: List<EmergencyQuestion>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(questions.size)
            questions.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<EmergencyQuestions> {
        override fun createFromParcel(source: Parcel) = EmergencyQuestions(
            mutableListOf<EmergencyQuestion>().apply {
                // Reads the count that was written first; when it is 0, the list stays empty and
                // nothing more is read.
                val size = source.readInt()
                repeat(size) {
                    add(parcelableCreator<EmergencyQuestion>().createFromParcel(source))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<EmergencyQuestions>(size)
    }
}
