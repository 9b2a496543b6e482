/*
 * Checks the time each AlarmType's getTime returns against a Calendar read when the test instance
 * is made, so every expectation is derived from the day the test runs rather than fixed. Each
 * result must also keep the current hour and minute.
 */
package com.garmerex.gdpc.fa.lib.services.automationnotifications

import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmTimeUtil.getTime
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reminder times, from whatever day the test runs on. */
class AlarmTimeUtilTest {

    /**
     * Read once per test instance; JUnit makes a new instance for each test.
     */
    private val now = Calendar.getInstance()

    private fun time(type: AlarmType) = Calendar.getInstance().apply { timeInMillis = type.getTime() }

    /**
     * Years count as twelve months, so from December to the next January gives 1 * 12 + 0 - 11 =
     * 1.
     */
    private fun monthsFromNow(calendar: Calendar) =
        (calendar[Calendar.YEAR] - now[Calendar.YEAR]) * 12 + calendar[Calendar.MONTH] - now[Calendar.MONTH]

    private fun assertAtThisTimeOfDay(calendar: Calendar) {
        assertEquals(now[Calendar.HOUR_OF_DAY], calendar[Calendar.HOUR_OF_DAY])
        assertEquals(now[Calendar.MINUTE], calendar[Calendar.MINUTE])
    }

    @Test
    fun unfinishedPlanIsRemindedOnTheFirstOfNextMonth() {
        val time = time(AlarmType.NOT_FINISHED_TOPIC)
        assertEquals(1, time[Calendar.DAY_OF_MONTH])
        assertEquals(1, monthsFromNow(time))
        assertAtThisTimeOfDay(time)
    }

    @Test
    fun refreshIsRemindedOnTheNext15thFromThe15thOnInTheNextMonth() {
        val time = time(AlarmType.REFRESH_TOPICS_KNOWLEDGE)
        assertEquals(15, time[Calendar.DAY_OF_MONTH])
        // On the 10th the 15th of this month is expected; on the 15th or later, the 15th of next
        // month.
        assertEquals(if (now[Calendar.DAY_OF_MONTH] < 15) 0 else 1, monthsFromNow(time))
        assertTrue(time.after(now))
        assertAtThisTimeOfDay(time)
    }

    @Test
    fun longTimeNoLaunchIsRemindedSixMonthsOnOnTheSameDayOrTheMonthsLast() {
        val time = time(AlarmType.LONG_TERM_APP_NO_LAUNCH)
        assertEquals(6, monthsFromNow(time))
        // From 31 August, six months on is February, so its last day, 28 or 29, is expected
        // instead of 31.
        assertEquals(minOf(now[Calendar.DAY_OF_MONTH], time.getActualMaximum(Calendar.DAY_OF_MONTH)), time[Calendar.DAY_OF_MONTH])
        assertAtThisTimeOfDay(time)
    }
}
