/*
 * Wraps the system AlarmManager to schedule and cancel a broadcast to AlarmReceiver, with each
 * alarm identified by its request code. Both paths build the PendingIntent the same way, so
 * cancelAlarm matches an alarm set with the same code whatever its extras.
 */
package com.garmerex.gdpc.fa.lib.services.automationnotifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class AutomationAlarmManager(private val context: Context) {
    /**
     * Null if the service is not an AlarmManager; in that case both methods do nothing and return
     * null.
     */
    private val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    fun setAlarm(
        requestCode: Int,
        time: Long,
        onAttachDataToIntent: (Intent) -> Unit
    ) = alarmManager?.let { alarm ->
        val intent = Intent(context, AlarmReceiver::class.java)
        onAttachDataToIntent(intent)
        // RTC_WAKEUP reads time as wall-clock epoch milliseconds and wakes the device. Setting a
        // matching PendingIntent again replaces the earlier alarm.
        alarm.set(AlarmManager.RTC_WAKEUP, time, pendingIntent(requestCode, intent))
    }

    fun cancelAlarm(requestCode: Int) = alarmManager?.let { alarm ->
        val intent = Intent(context, AlarmReceiver::class.java)
        alarm.cancel(pendingIntent(requestCode, intent))
    }


    /**
     * FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the same code,
     * so the newest data is delivered.
     */
    private fun pendingIntent(requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(
            /* context = */ context,
            /* requestCode = */ requestCode,
            /* intent = */ intent,
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
