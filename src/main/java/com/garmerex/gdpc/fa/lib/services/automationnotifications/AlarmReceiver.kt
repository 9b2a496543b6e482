package com.garmerex.gdpc.fa.lib.services.automationnotifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Job of this broadcast receiver is to receive alarms, that were scheduled with AutomationAlarmHandler and AlarmManager(Android)
 * and send user a notification.
 * It also receives:
 * 1 - system boot completed event
 * 2 - quick boot power on event
 * 3 - system time change event
 * 4 - system timezone change event
 * to restore triggering of app alarms.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action is logged as this placeholder text and then falls through to the
        // alarm branch.
        val intentAction: String = intent?.action ?: "no intent action"
        Log.e("MY RECEIVER FIRST AID", intentAction)
        val isPowerOnURIAction: Boolean =
            intent?.action == "android.intent.action.BOOT_COMPLETED" ||
                    intent?.action == "android.intent.action.QUICKBOOT_POWERON"

        val isTimeOrTimeZoneChangeURIAction: Boolean =
            intent?.action == "android.intent.action.TIMEZONE_CHANGED" || intent?.action == "android.intent.action.TIME_SET"

        // Boot and clock changes clear or shift scheduled alarms, so these actions reschedule
        // instead of notifying.
        if (isPowerOnURIAction || isTimeOrTimeZoneChangeURIAction) {
            // A null context returns before any work, so neither restoring nor handling runs.
            AutomationAlarmHandler.restoreAlarms(context ?: return)
            // Only reached for the four matched actions, so intent and its action are non-null
            // here.
            Log.e("POWER ON", intent!!.action!!)
        } else {
            // Any other broadcast, including an alarm firing, is passed on together with its
            // intent.
            AutomationAlarmHandler.handleAlarmData(context ?: return, intent ?: return)
        }
    }
}
