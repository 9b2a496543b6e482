/*
 * Notification model decoded from a JSON:API resource, with an optional area, an optional image,
 * an internal link and two external links. It also keeps a raw send-time string that is turned
 * into a ZonedDateTime on demand. It travels between Android components as a Parcel. writeToParcel
 * and the CREATOR companion must write and read the fields in the same order, with an int flag
 * before the optional area.
 */
package com.garmerex.gdpc.fa.lib.models

import android.os.Parcel
import android.os.Parcelable
import com.garmerex.gdpc.fa.lib.models.bundle.BundleObject
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Type(type = "Notification")
data class Notification(
    @SerializedName("national_society_id")
    val nationalSocietyId: String,
    val areas: MultiPolygonArea?,
    val title: String,
    val description: String,
    val content: String,
    val image: String?,
    @SerializedName("internal_link_title")
    val internalLinkTitle: String?,
    @SerializedName("internal_link_url")
    val internalLinkUrl: String?,
    @SerializedName("external_link_1_title")
    val firstExternalLinkTitle: String?,
    @SerializedName("external_link_1_url")
    val firstExternalLinkUrl: String?,
    @SerializedName("external_link_2_title")
    val secondExternalLinkTitle: String?,
    @SerializedName("external_link_2_url")
    val secondExternalLinkUrl: String?,
    @SerializedName("sending_at")
    private val sentAt: String,
) : BundleObject() {
    /**
     * Parsed again on each access. Any parse failure is reported to Crashlytics and gives null
     * rather than throwing, so callers must handle a missing time.
     */
    val sentAtTime: ZonedDateTime? get() {
        return try {
            // The pattern needs exactly six fraction digits and an offset such as Z or an hour
            // offset. A value with three fraction digits fails here and the getter returns null.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX")
            ZonedDateTime.from(formatter.parse(sentAt))
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationalSocietyId)
        // The flag lets createFromParcel tell a null area from a present one: 0 means null, and 1
        // means the area's own fields follow in place.
        if (areas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            areas.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(content)
        parcel.writeString(image)
        parcel.writeString(internalLinkTitle)
        parcel.writeString(internalLinkUrl)
        parcel.writeString(firstExternalLinkTitle)
        parcel.writeString(firstExternalLinkUrl)
        parcel.writeString(secondExternalLinkTitle)
        parcel.writeString(secondExternalLinkUrl)
        parcel.writeString(sentAt)
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Reads in the exact order writeToParcel wrote. Each !! read assumes the matching
            // non-null field was written as a non-null string and throws otherwise.
            return Notification(
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MultiPolygonArea.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,

                )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
