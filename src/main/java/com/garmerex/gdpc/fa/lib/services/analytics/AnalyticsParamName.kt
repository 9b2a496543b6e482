/*
 * Names the event parameters. Each title becomes the Firebase parameter key exactly as written, so
 * the capitalised and lowercase keys stay distinct.
 */
package com.garmerex.gdpc.fa.lib.services.analytics

enum class AnalyticsParamName(val title: String) {
   COUNTRY("Country"),
   NATIONAL_SOCIETY("national_society"),
   LANGUAGE("Language"),
   LESSON_NAME("lesson_name"),
   TOPIC_NAME("topic_name"),
   QUIZ_NAME("quiz_name"),
   OUTCOME("outcome"),
   RETAKE_QUIZ("retake_quiz"),
   COURSE_LINK("course_link"),
   KEYWORD("keyword"),
   EMERGENCY_NUMBER("emergency_number"),
   EMERGENCY_SCREEN("emergency_screen"),
   EMERGENCY_TOPIC_NAME("emergency_topic_name"),
   SUPPORT_LINK("support_link"),
   NOTIFICATION("notification"),
   SCREEN_NAME("screen_name")
}
