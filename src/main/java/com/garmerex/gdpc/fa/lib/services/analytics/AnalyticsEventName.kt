/*
 * Lists the analytics events the app can log. Each constant carries the snake_case string that
 * AnalyticsHelper.sendEvent hands to Firebase logEvent as the event name, and it sends it only
 * while the user's analyticsAllowed preference is true.
 */
package com.garmerex.gdpc.fa.lib.services.analytics

/**
 * Only title is sent, so a constant can be renamed without changing logged data. Editing a title
 * string starts a separate event name in reports.
 */
enum class AnalyticsEventName(val title: String) {
    ONBOARDING_SKIPPED_PERSONALIZATION("onboarding_skipped_personalisation"),
    CHANGED_NS("changed_national_society"),
    SELECTED_LANGUAGE("selected_language"),
    LEARN_LESSON_STARTED("learn_lesson_started"),
    LEARN_LESSON_COMPLETED("learn_lesson_completed"),
    LEARN_LESSON_SHARED("learn_lesson_shared"),
    LEARN_LESSON_NEXT_STORY("learn_lesson_viewed_next_story"),
    LEARN_QUIZ_STARTED("learn_quiz_started"),
    LEARN_QUIZ_COMPLETED("learn_quiz_completed"),
    LEARN_QUIZ_SHARED("learn_quiz_shared"),
    LEARN_QUIZ_NEXT_TOPIC("learn_quiz_viewed_next_topic"),
    LEARN_OPEN_COURSE_LINK("learn_opened_course_link"),
    SEARCH_NO_RESULTS("search_no_results"),
    SEARCH_SUCCESSFUL("search_successful"),
    EMERGENCY_CALL("emergency_called"),
    EMERGENCY_ASSESSMENT_STARTED("emergency_assessment_started"),
    EMERGENCY_ASSESSMENT_COMPLETED("emergency_assessment_completed"),
    PERSONALISED_PLAN_UPDATE_PREFERENCES("personalised_plan_updated_preferences"),
    PERSONALISED_PLAN_COMPLETED("personalised_plan_completed"),
    MORE_LEARN_ABOUT_NS("more_learn_about_national_society"),
    MORE_LEARN_ABOUT_COURSES("more_learn_about_courses"),
    MORE_SUPPORT_RED_CROSS("more_support_red_cross"),
    MORE_VIEW_HELP("more_view_help"),
    LOCATION_SHARED("location_shared"),
    NOTIFICATIONS_ENABLED("notifications_enabled"),
    NOTIFICATIONS_OPENED("notifications_opened"),
    NOTIFICATION_DELETE("notification_delete"),
    NOTIFICATION_DELETE_UNDO("notification_delete_undo"),
    /**
     * The top-level sendEvent(screenName) always logs this event, with the screen title in the
     * SCREEN_NAME parameter.
     */
    SCREEN_VIEW("screen_view"),
    DOWNLOAD_COUNTRY_APP("download_country_app")
}
