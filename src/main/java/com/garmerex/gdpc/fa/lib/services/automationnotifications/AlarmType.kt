package com.garmerex.gdpc.fa.lib.services.automationnotifications

/**
 * Types of alarm, that can be scheduled with AutomationAlarmHandler and AlarmManager(Android)
 */
enum class AlarmType {
    NOT_FINISHED_TOPIC, //notify user about lesson, that he started but didn't finish
    REFRESH_TOPICS_KNOWLEDGE, //notify user, that its next time to refresh the knowledge of certain topic
    /**
     * The six-month span is given by getTime's else branch, which covers this type.
     */
    LONG_TERM_APP_NO_LAUNCH //user didn't launch app in more than 6 months
}
