package com.garmerex.gdpc.fa.lib.services.automationnotifications

import java.util.Calendar

/**
 * Utility functions for scheduling alarms. It is easy function that returns time in milliseconds
 * for supplied [AlarmType]
 */
object AlarmTimeUtil {

    private const val DAY_1_OF_MONTH = 1
    const val DAY_15_OF_MONTH = 15

    /**
     * Returns time in milliseconds for supplied [AlarmType]
     */
    fun AlarmType.getTime(): Long {
        return when (this) {
            AlarmType.NOT_FINISHED_TOPIC -> {
                // Also the first of next month; from 20 March this gives 1 April at the current
                // time of day.
                getDayOfMonth(DAY_1_OF_MONTH, 1)
            }
            AlarmType.REFRESH_TOPICS_KNOWLEDGE -> {
                //if currently it is the 15th day of month or later, generate for next month
                if (getCurrentDate() >= DAY_15_OF_MONTH)
                    // On the 15th itself this jumps a month ahead, since equality counts as later.
                    getDayOfMonth(DAY_15_OF_MONTH, 1)
                else
                    getDayOfMonth(DAY_15_OF_MONTH, 0)

            }
            else -> {
                // Six months ahead on today's date; Calendar clamps a missing day, so 31 August
                // becomes 28 or 29 February.
                getDayOfMonth(getCurrentDate(), 6)
            }
        }
    }

    /**
     * Uses the device default time zone, so results follow the clock and zone events that
     * AlarmReceiver handles.
     */
    private fun getCurrentDate(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    private fun getDayOfMonth(date: Int, add: Int): Long =
        Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, date)
            // The hour, minute and second stay as they are now, so the alarm fires at the current
            // time of day.
            add(Calendar.MONTH, add)
        }.timeInMillis
}
