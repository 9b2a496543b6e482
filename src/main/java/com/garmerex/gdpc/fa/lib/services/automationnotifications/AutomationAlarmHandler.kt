/*
 * Schedules, cancels, stores and handles three kinds of reminder alarms: unfinished topics,
 * expiring topic badges and a long time without opening the app. Each kind has one fixed request
 * code, so scheduling a kind again replaces its earlier alarm. The same code is the key for the
 * stored Alarm record and any stored topic ids in GlobalSharedPrefs.userPrefs. Scheduling goes
 * through AutomationAlarmManager, with the type, request code and topics put on the broadcast
 * intent. When the alarm fires, handleAlarmData reads them back, posts a notification through
 * AutomationNotificationProvider and schedules the next alarm of that type; restoreAlarms
 * re-registers the stored alarms from preferences.
 */
package com.garmerex.gdpc.fa.lib.services.automationnotifications

import android.content.Context
import android.content.Intent
import android.os.Build
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import java.io.Serializable

/**
 * Main for managing the lifecycle of the alarms which are triggered notifications based on the time difference to certain actions.
 * For example, not finished topic, topic badge expired, not opening the app in a long time.
 * Handles both setting and canceling all alarm types.
 */
object AutomationAlarmHandler {
    /**
     * Extra keys written onto the alarm intent; KEY_TOPICS is read back in handleAlarmData.
     */
    private const val KEY_REQUEST_CODE = "KEY_REQUEST_CODE"
    private const val KEY_TOPICS = "KEY_TOPICS"

    // Alarm
    const val KEY_ALARM_TYPE = "KEY_ALARM_TYPE"
    /**
     * One request code per alarm type. Each code identifies the PendingIntent, the stored Alarm
     * and the stored topic list, so the codes must stay distinct.
     */
    private const val REQUEST_CODE_TOPIC_EXPIRED = 5555555
    private const val REQUEST_CODE_TOPIC_NOT_FINISHED = 3333333
    private const val REQUEST_CODE_APP_LONG_TERM_NOT_STARTED = 7777777

    /**
     * Due time for a type, taken from AlarmTimeUtil's getTime extension on AlarmType, which the
     * with block brings into scope. The result is used as epoch milliseconds by RTC_WAKEUP.
     */
    private fun time(alarmType: AlarmType): Long =
        with(AlarmTimeUtil) { alarmType.getTime() }

    /**
     * Set alarms for not finished topics
     */
    fun setTopicsNotFinishedNewAlarm(
        context: Context,
        topicIds: ArrayList<String>
    ) {
        val alarmType =  AlarmType.NOT_FINISHED_TOPIC
        // Because the request code is fixed, this replaces any earlier unfinished-topics alarm and
        // stores the new topic list under that code.
        setTopicAlarm(
            context,
            REQUEST_CODE_TOPIC_NOT_FINISHED,
            time(alarmType),
            alarmType,
            topicIds
        )
    }

    /**
     * Set alarm for expiring topic badge
     */
    fun setExpiredBadgeAlarm(context: Context) {
        // Uses the default REFRESH_TOPICS_KNOWLEDGE time; the overload below takes an explicit
        // epoch time, as computed by ExpiredTopicAlarmHelper.
        setExpiredBadgeAlarm(context, time(AlarmType.REFRESH_TOPICS_KNOWLEDGE))
    }
    fun setExpiredBadgeAlarm(context: Context, time: Long) {
        // Badge alarms carry an empty topic list, so an empty list is also what gets stored under
        // this code.
        setTopicAlarm(
            context,
            REQUEST_CODE_TOPIC_EXPIRED,
            time,
            AlarmType.REFRESH_TOPICS_KNOWLEDGE,
            arrayListOf()
        )
    }

    /**
     * saveAlarm is false only on the restore path, so re-registering a stored alarm does not
     * rewrite preferences.
     */
    private fun setTopicAlarm(
        context: Context,
        requestCode: Int,
        time: Long,
        alarmType: AlarmType,
        topicIds: ArrayList<String>,
        saveAlarm: Boolean = true,
    ) {
        AutomationAlarmManager(context).setAlarm(
            requestCode,
            time
        ) { intent ->
            intent.putExtra(KEY_REQUEST_CODE, requestCode)
            // The enum goes in as a Serializable extra and is read back by getAlarmTypeFromIntent.
            intent.putExtra(KEY_ALARM_TYPE, alarmType)
            intent.putStringArrayListExtra(KEY_TOPICS, topicIds)
        }

        // The record is stored even when AutomationAlarmManager had no AlarmManager and scheduled
        // nothing.
        if (saveAlarm) {
            GlobalSharedPrefs.userPrefs.saveAlarm(
                Alarm(
                    type = alarmType,
                    time = time,
                    requestCode = requestCode
                )
            )
            // Topic ids are keyed by request code; restoreAlarms needs them to rebuild
            // unfinished-topic alarms.
            GlobalSharedPrefs.userPrefs.saveTopicAlarmsData(requestCode, topicIds)
        }
    }

    /**
     * Set for not launching the app in a long time.
     */
    fun setAppLongTermNotStartedNewAlarm(context: Context) {
        val alarmType = AlarmType.LONG_TERM_APP_NO_LAUNCH
        setAppLongTermNotStartedAlarm(
            context,
            REQUEST_CODE_APP_LONG_TERM_NOT_STARTED,
            time(alarmType),
            alarmType
        )
    }

    private fun setAppLongTermNotStartedAlarm(
        context: Context,
        requestCode: Int,
        time: Long,
        alarmType: AlarmType,
        saveAlarm: Boolean = true
    ) {
        AutomationAlarmManager(context).setAlarm(
            requestCode,
            time
        ) { intent ->
            intent.putExtra(KEY_REQUEST_CODE, requestCode)
            intent.putExtra(KEY_ALARM_TYPE, alarmType)
        }
        if (saveAlarm) {
            GlobalSharedPrefs.userPrefs.saveAlarm(
                Alarm(
                    type = alarmType,
                    time = time,
                    requestCode = requestCode
                )
            )
        }
    }

    /**
     *
     * Canceling all alarms
     */
    fun cancelTopicNotFinished(context: Context) =
        AutomationAlarmManager(context).cancelAlarm(REQUEST_CODE_TOPIC_NOT_FINISHED).also {
            // Runs after the system alarm is cancelled and also clears any topic list stored under
            // the code.
            removeAlarmFromStorage(REQUEST_CODE_TOPIC_NOT_FINISHED)
        }

    fun cancelExpiredBadgeAlarm(context: Context) =
        AutomationAlarmManager(context).cancelAlarm(REQUEST_CODE_TOPIC_EXPIRED).also {
            removeAlarmFromStorage(REQUEST_CODE_TOPIC_EXPIRED)
        }

    fun cancelAppLongTermNotStarted(context: Context) =
        AutomationAlarmManager(context).cancelAlarm(REQUEST_CODE_APP_LONG_TERM_NOT_STARTED).also {
            removeAlarmFromStorage(REQUEST_CODE_APP_LONG_TERM_NOT_STARTED)
        }

    /**
     * Shows the notification for the alarm type stored in the intent and schedules the next alarm of that type.
     *
     * @param context
     * @param intent
     */
    fun handleAlarmData(
        context: Context,
        intent: Intent,
    ) {
        // A missing or unreadable type matches none of the branches below, so the intent is
        // ignored.
        val type = getAlarmTypeFromIntent(intent)
        val topics = intent.getStringArrayListExtra(KEY_TOPICS)

        if (type == AlarmType.NOT_FINISHED_TOPIC) {
            // With no topics there is nothing to report. Returning here also skips rescheduling,
            // so the unfinished-topic reminder stops until it is set again.
            if (topics.isNullOrEmpty()) return

            AutomationNotificationProvider.topicNotFinished(
                context,
                topics,
                AlarmType.NOT_FINISHED_TOPIC
            )
            // Schedules the next reminder with the same topic list, so the alarm keeps recurring
            // at the interval from AlarmTimeUtil.
            setTopicsNotFinishedNewAlarm(context, topics)
            return
        }

        if (type == AlarmType.REFRESH_TOPICS_KNOWLEDGE) {
            AutomationNotificationProvider.expiredBadge(context, AlarmType.REFRESH_TOPICS_KNOWLEDGE)
            // The next badge alarm uses the default time here, not a time derived from badge
            // expiration dates.
            setExpiredBadgeAlarm(context)
            return
        }

        if (type == AlarmType.LONG_TERM_APP_NO_LAUNCH) {
            AutomationNotificationProvider.longTermAppNotLaunch(
                context,
                AlarmType.LONG_TERM_APP_NO_LAUNCH
            )
            setAppLongTermNotStartedNewAlarm(context)
        }
    }

    /**
     * Re-schedules all stored alarms.
     */
    fun restoreAlarms(context: Context) {
        // The map values are the stored Alarm records; its keys are not used here.
        val alarms = GlobalSharedPrefs.userPrefs.getAlarms()

        if (alarms.isEmpty()) return

        alarms.values.forEach { alarm ->
            when (alarm.type) {
                // saveAlarm is false because the record being read is already stored.
                AlarmType.LONG_TERM_APP_NO_LAUNCH -> setAppLongTermNotStartedAlarm(
                    context = context,
                    requestCode = alarm.requestCode,
                    time = alarm.time,
                    alarmType = alarm.type,
                    saveAlarm = false
                )
                // This path uses the public overload, whose default saveAlarm writes the same
                // record back to preferences.
                AlarmType.REFRESH_TOPICS_KNOWLEDGE -> setExpiredBadgeAlarm(
                    context = context,
                    time = alarm.time
                )
                else -> {
                    // NOT_FINISHED_TOPIC alarms need their stored topic list; without one, the
                    // alarm is not restored.
                    val topics = GlobalSharedPrefs.userPrefs.getTopicAlarmsData()[alarm.requestCode]
                    if (!topics.isNullOrEmpty()) {
                        setTopicAlarm(
                            context = context,
                            requestCode = alarm.requestCode,
                            time = alarm.time,
                            alarmType = alarm.type,
                            topicIds = topics,
                            saveAlarm = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears both preference entries keyed by the code.
     */
    private fun removeAlarmFromStorage(requestCode: Int) {
        GlobalSharedPrefs.userPrefs.removeAlarm(requestCode)
        GlobalSharedPrefs.userPrefs.removeTopicAlarmsData(requestCode)
    }

    fun getAlarmTypeFromIntent(intent: Intent): Serializable? {
        // Android 13 (TIRAMISU) added the typed getSerializableExtra; older versions fall back to
        // the deprecated untyped call. Both return null when the extra is absent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_ALARM_TYPE, AlarmType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_ALARM_TYPE)
        }
    }
}
