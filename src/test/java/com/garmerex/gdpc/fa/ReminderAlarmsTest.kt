/*
 * Sets the three reminder alarms through the app's own handlers and finds each one in the shadow
 * AlarmManager by reading its type back from the PendingIntent's saved intent. The first test
 * compares the trigger times with calendar values worked out here, allowing one minute either way.
 * It clears the manager and checks that the boot and clock-change broadcasts set the same times
 * again. The second test fires every scheduled alarm, then opens each notification by id as a
 * parcelled intent to MainActivity and checks where it leads.
 */
package com.garmerex.gdpc.fa

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Parcel
import com.garmerex.gdpc.fa.activities.AlarmsTestActivity
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.PlanActivity
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmReceiver
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmType
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.services.automationnotifications.ExpiredTopicAlarmHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The reminder alarms are set at their times, survive a reboot and a clock change, and when
 * they fire their notifications open the screens they name.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmsTest {

    /**
     * Both services are looked up from AppHost.app each time they are used.
     */
    private val alarmManager get() = AppHost.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager get() = AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun alarmsAreSetAtTheirTimesAndRestoredAfterRebootAndClockChange() {
        val app = AppHost.onboardedUser()
        setTheThreeAlarms()

        // The times are worked out from now, so a gap of a few seconds from the app's own
        // calculation is allowed for in assertAlarmsAt.
        val expected = mapOf(
            // the 1st of next month at this time of day
            AlarmType.NOT_FINISHED_TOPIC to Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) },
            // the badge expires on the 3rd of next month at 14:00: the 15th of that month at 9:00
            AlarmType.REFRESH_TOPICS_KNOWLEDGE to badgeExpiry().apply { set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, 9) },
            // six months from now
            AlarmType.LONG_TERM_APP_NO_LAUNCH to Calendar.getInstance().apply { add(Calendar.MONTH, 6) },
        ).mapValues { it.value.timeInMillis }
        assertAlarmsAt(expected)

        // a reboot clears the alarm manager; the boot broadcast sets them again at the stored times
        alarmManager.cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling delivers the broadcast to its receiver, which sets the alarms again before the
        // check.
        ShadowLooper.idleMainLooper()
        assertAlarmsAt(expected)
        alarmManager.cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        ShadowLooper.idleMainLooper()
        assertAlarmsAt(expected)

        // AlarmsTestActivity lists each alarm's type and time. The loop checks that every
        // scheduled alarm appears there as "TYPE: Date", using Date's default toString.
        val screen = Robolectric.buildActivity(AlarmsTestActivity::class.java).setup().get()
        val texts = Launcher.visibleTexts(screen.window.decorView)
        println("[alarms] $texts")
        shadowOf(alarmManager).scheduledAlarms.forEach { alarm ->
            val type = AutomationAlarmHandler.getAlarmTypeFromIntent(shadowOf(alarm.operation).savedIntent)
            assertTrue("$type: ${Date(alarm.triggerAtTime)}" in texts)
        }
    }

    @Test
    fun firedAlarmsNotifyAndOpenThePlanTheProfileTabAndMain() {
        AppHost.onboardedUser()
        setTheThreeAlarms()
        // The list is copied before sending, because each fired alarm schedules its next one while
        // the loop runs.
        shadowOf(alarmManager).scheduledAlarms.toList().forEach { it.operation!!.send() }
        ShadowLooper.idleMainLooper()

        // The notification for the one unfinished plan topic opens MainActivity, and MainActivity
        // then starts PlanActivity.
        open(posted(111, "You have 1 topic left to finish"))
        assertEquals(PlanActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity?.component?.className)
        val profile = open(posted(222, "A badge has faded: refresh your knowledge"))
        assertEquals(R.id.navigation_profile, profile.findViewById<BottomNavigationView>(R.id.bottomTabNavigation)!!.selectedItemId)
        open(posted(333, "It's been a while: keep your first aid skills fresh"))
        // The no-launch reminder only opens MainActivity, so nothing further has been started.
        assertNull(shadowOf(AppHost.app).nextStartedActivity)

        // each fired alarm set its next one
        assertEquals(3, shadowOf(alarmManager).scheduledAlarms.size)

        // a not-finished alarm that names no topics shows nothing
        notificationManager.cancelAll()
        // This broadcast carries only the alarm type and no topic list, so the receiver has no
        // topics to report.
        AppHost.app.sendBroadcast(Intent(AppHost.app, AlarmReceiver::class.java)
            .putExtra(AutomationAlarmHandler.KEY_ALARM_TYPE, AlarmType.NOT_FINISHED_TOPIC))
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    /** A plan topic left unfinished, a completed badge, and the app opened. */
    private fun setTheThreeAlarms() {
        val app = AppHost.app
        // Topic "3" is the single unfinished topic, which gives the "1 topic left" title later.
        AutomationAlarmHandler.setTopicsNotFinishedNewAlarm(app, arrayListOf("3"))
        runBlocking {
            // The fourth value is 30 days before badgeExpiry, so a badge with 30 expiration days
            // ends exactly at badgeExpiry, the time the refresh expectation is built on.
            app.topicBadgeDBDao.insert(TopicBadgeRecord("1", true, 30, badgeExpiry().timeInMillis - TimeUnit.DAYS.toMillis(30)))
            ExpiredTopicAlarmHelper.handleExpiredTopicAlarm(app, app.topicBadgeDBDao)
        }
        // The activity is set up and then paused, which counts as the app being opened.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause()
        // Clearing the queue of started activities means later nextStartedActivity checks only see
        // what the notifications start.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * The month is added before the day is set. For example, 31 January plus a month is 28 or 29
     * February, and setting day 3 then gives 3 February rather than a date in March. The fields
     * below the hour are zeroed, so the expiry is exact to the millisecond.
     */
    private fun badgeExpiry() = Calendar.getInstance().apply {
        add(Calendar.MONTH, 1)
        set(Calendar.DAY_OF_MONTH, 3)
        set(Calendar.HOUR_OF_DAY, 14)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun assertAlarmsAt(expected: Map<AlarmType, Long>) {
        val alarms = shadowOf(alarmManager).scheduledAlarms
        // The counts must match first, so an extra alarm fails even when every expected type is
        // present.
        assertEquals(expected.size, alarms.size)
        expected.forEach { (type, time) ->
            val alarm = alarms.single { AutomationAlarmHandler.getAlarmTypeFromIntent(shadowOf(it.operation).savedIntent) == type }
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            // A trigger within 60 000 ms of the expected time passes, and the message shows both
            // dates when it fails.
            assertTrue("$type at ${Date(alarm.triggerAtTime)}, not ${Date(time)}", Math.abs(alarm.triggerAtTime - time) < 60_000)
            assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        }
    }

    /**
     * getNotification looks the notification up by its id, and the !! fails if nothing was posted
     * with that id.
     */
    private fun posted(id: Int, title: String) = shadowOf(notificationManager).getNotification(id)!!.also {
        assertEquals(title, shadowOf(it).contentTitle)
        assertEquals("default", it.channelId)
    }

    /** Taps the notification: its intent reaches the app as a parcel. */
    private fun open(notification: android.app.Notification): MainActivity {
        // The saved intent is sent through a Parcel and read back, so MainActivity receives only
        // what survives parcelling.
        val parcel = Parcel.obtain()
        shadowOf(notification.contentIntent).savedIntent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Settling gives MainActivity time to act on the intent before the caller checks its tab
        // or what it started.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { AppHost.settle(500) }
    }
}
