/*
 * Schedules the expiring-badge alarm from the soonest badge expiration date in the database, or
 * cancels it when there is no date. The reminder goes on the 15th of the expiry month, or of the
 * next month when expiry falls after the 15th. It is usually set for 9:00.
 */
package com.garmerex.gdpc.fa.lib.services.automationnotifications

import android.content.Context
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao
import java.util.Calendar

/**
 * Helper for scheduling the expired badge alarm from the closest badge expiration date
 */
object ExpiredTopicAlarmHelper {
    private const val H_9_AM = 9

    /**
     * Suspending because the DAO query suspends. A zero or negative date falls through to the
     * default badge alarm time.
     */
    suspend fun handleExpiredTopicAlarm(context: Context, topicBadgeDBDao: TopicBadgeDBDao) {
        val closestExpirationDate = topicBadgeDBDao.getClosestExpirationDate()

        if (closestExpirationDate == null) {
            AutomationAlarmHandler.cancelExpiredBadgeAlarm(context)
            return
        }

        if (closestExpirationDate > 0) {
            val alarmCalendar = Calendar.getInstance()
            alarmCalendar.timeInMillis = closestExpirationDate

            val alarmDayOfMonth = alarmCalendar.get(Calendar.DAY_OF_MONTH)
            val midMonthCalendar = Calendar.getInstance()
            midMonthCalendar.timeInMillis = alarmCalendar.timeInMillis
            // Moves to the 15th of the expiry month, keeping its time of day; midMonthDay is
            // therefore always 15.
            midMonthCalendar.set(Calendar.DAY_OF_MONTH, AlarmTimeUtil.DAY_15_OF_MONTH)
            val midMonthDay = midMonthCalendar.get(Calendar.DAY_OF_MONTH)

            // At 9:00 AM
            when {
                // Expiry before the 15th moves forward to the 15th; for example, 10 March at 14:30
                // gives 15 March at 9:00.
                alarmDayOfMonth < midMonthDay -> {
                    midMonthCalendar.set(Calendar.HOUR_OF_DAY, H_9_AM)
                    midMonthCalendar.set(Calendar.MINUTE, 0)
                    midMonthCalendar.set(Calendar.SECOND, 0)
                    AutomationAlarmHandler.setExpiredBadgeAlarm(context, midMonthCalendar.timeInMillis)
                }
                // Expiry on the 15th keeps its own time of day; for example, 15 March at 14:30
                // stays 15 March at 14:30.
                alarmDayOfMonth == midMonthDay -> {
                    AutomationAlarmHandler.setExpiredBadgeAlarm(context, midMonthCalendar.timeInMillis)
                }
                else -> {
                    midMonthCalendar.set(Calendar.HOUR_OF_DAY, H_9_AM)
                    midMonthCalendar.set(Calendar.MINUTE, 0)
                    midMonthCalendar.set(Calendar.SECOND, 0)
                    // Expiry after the 15th moves to the next month; for example, 20 March gives
                    // 15 April at 9:00. Adding one MONTH to December rolls over to January of the
                    // next year.
                    midMonthCalendar.add(Calendar.MONTH, 1)
                    AutomationAlarmHandler.setExpiredBadgeAlarm(context, midMonthCalendar.timeInMillis)
                }
            }
        } else {
            AutomationAlarmHandler.setExpiredBadgeAlarm(context)
        }
    }
}
