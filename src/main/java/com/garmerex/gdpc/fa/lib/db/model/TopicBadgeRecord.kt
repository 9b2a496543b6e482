/*
 * Room entity for one badge that records whether it is completed, when it was achieved in epoch
 * milliseconds, and how many days that state lasts. Its methods give the expiry either as an exact
 * millisecond instant or as a short, locale-formatted calendar date.
 */
package com.garmerex.gdpc.fa.lib.db.model

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.time.ZoneId
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.TimeUnit

@Entity(tableName = "logonly_topicbadgerecord")
data class TopicBadgeRecord(
    // Identifies which badge it was.
    @PrimaryKey()
    val id: String,

    // Need to know if the badge has been completed or not.
    val completed: Boolean,

    // Need to know how long the achieved-state lasts.
    val expirationDays: Int,

    // Need to know when the event happened.
    val achievedDate: Long
){

    fun getExpirationDateInMillis(): Long{
        // Example: achievedDate 0 with expirationDays 7 gives 604,800,000, the same sum
        // TopicBadgeDBDao computes in SQL.
        return this.achievedDate + TimeUnit.DAYS.toMillis(this.expirationDays.toLong())
    }

    fun formatExpiryDate(): String{
        @Suppress("NAME_SHADOWING") val locale = Locale.getDefault()
        val zone: ZoneId = ZoneId.systemDefault()

        return formatExpiryDate(zone, locale)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun formatExpiryDate(zone: ZoneId, locale: Locale): String{
        val instant = Instant.ofEpochMilli(achievedDate)
        // Days are added to the local calendar date in the given zone, and the time of day is
        // dropped.
        @Suppress("NAME_SHADOWING") val localDate = instant.atZone(zone).toLocalDate()
            .plusDays(expirationDays.toLong())
        // Asks for the locale's SHORT date-only pattern in the ISO calendar, with the time style
        // left null.
        val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.SHORT, null, IsoChronology.INSTANCE, locale
        )
        return localDate.format(DateTimeFormatter.ofPattern(pattern, locale))
    }
}
