/*
 * Turns the gap between two instants into a localized relative phrase with the platform ICU
 * formatter, always choosing a single unit. A difference in calendar dates is reported first, in
 * years, months, weeks or days. Only when both values fall on the same local date is the elapsed
 * time used, in hours, minutes or seconds.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.icu.text.RelativeDateTimeFormatter
import java.time.Duration
import java.time.Period
import java.time.ZonedDateTime
import java.util.Locale

/**
 * A utility object for displaying date times
 */
object DateTimeUtils {
    /**
     * Returns a String that formally describes the difference between a [dateTime] and the current time
     *
     * Example:
     *
     * - 1 year ago
     * - in 4 weeks
     * - 3 hours ago
     */
    fun getDisplayTimeDifferenceFromNow(dateTime: ZonedDateTime, locale: Locale): String {
        // Reads the clock in the system default zone; later comparisons are by instant, so the
        // zones need not match.
        val now = ZonedDateTime.now()
        return getDisplayTimeDifferenceBetweenDates(dateTime, now, locale)
    }

    /**
     * Returns a String that formally describes the difference between a [dateTime] and [otherDateTime]
     *
     * Example:
     *
     * - 1 year ago
     * - in 4 weeks
     * - 3 hours ago
     */
    fun getDisplayTimeDifferenceBetweenDates(dateTime: ZonedDateTime, otherDateTime: ZonedDateTime, locale: Locale): String {
        val dateTimeFormatter = RelativeDateTimeFormatter.getInstance(locale)
        // Instants less than a second apart read as "now".
        if (Duration.between(dateTime, otherDateTime).abs().seconds == 0L) {
            return dateTimeFormatter.format(
                RelativeDateTimeFormatter.Direction.PLAIN,
                RelativeDateTimeFormatter.AbsoluteUnit.NOW
            )
        }

        // Compares local calendar dates in each value's own zone rather than elapsed time, so
        // 23:30 on one day and 00:10 the next give one day, not 40 minutes.
        val date = if (otherDateTime > dateTime) {
            Period.between(dateTime.toLocalDate(), otherDateTime.toLocalDate())
        } else {
            Period.between(otherDateTime.toLocalDate(), dateTime.toLocalDate())
        }
        // LAST applies when the reference is later, so dateTime reads as past ("ago"); NEXT
        // applies otherwise ("in ...").
        val direction = if (otherDateTime > dateTime) {
            RelativeDateTimeFormatter.Direction.LAST
        } else {
            RelativeDateTimeFormatter.Direction.NEXT
        }

        if (!date.isZero) {
            return when {
                // Only the largest non-zero unit is shown, truncated, so a gap of 1 year 11 months
                // reads as 1 year.
                date.years > 0     -> {
                    dateTimeFormatter.format(date.years.toDouble(),
                        direction,
                        RelativeDateTimeFormatter.RelativeUnit.YEARS)
                }

                date.months > 0  -> {
                    dateTimeFormatter.format(date.months.toDouble(),
                        direction,
                        RelativeDateTimeFormatter.RelativeUnit.MONTHS
                    )
                }

                // Leftover days from 7 to 30 become whole weeks: 13 days gives 13 / 7 = 1 week.
                date.days >= 7 -> {
                    dateTimeFormatter.format((date.days / 7).toDouble(),
                        direction,
                        RelativeDateTimeFormatter.RelativeUnit.WEEKS)
                }

                else                  -> {
                    dateTimeFormatter.format(date.days.toDouble(),
                        direction,
                        RelativeDateTimeFormatter.RelativeUnit.DAYS)
                }
            }
        }

        // Reached only when both local dates match, and the gap is at least one second because of
        // the earlier check; with matching zones it is also under a day.
        val time = if (otherDateTime > dateTime) {
            Duration.between(dateTime, otherDateTime)
        } else {
            Duration.between(otherDateTime, dateTime)
        }
        return when {
            // Each unit truncates: 90 minutes gives 1 hour, and 119 seconds gives 1 minute.
            time.toHours() > 0       -> {
                dateTimeFormatter.format(time.toHours().toDouble(),
                    direction,
                    RelativeDateTimeFormatter.RelativeUnit.HOURS)
            }

            time.toMinutes() > 0     -> {
                dateTimeFormatter.format(time.toMinutes().toDouble(),
                    direction,
                    RelativeDateTimeFormatter.RelativeUnit.MINUTES)
            }

            else                     -> {
                dateTimeFormatter.format(time.seconds.toDouble(),
                    direction,
                    RelativeDateTimeFormatter.RelativeUnit.SECONDS
                )
            }
        }
    }
}
