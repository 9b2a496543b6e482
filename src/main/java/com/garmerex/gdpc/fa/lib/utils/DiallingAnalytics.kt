/*
 * Records an emergency-call analytics event tagged with the number given at construction, the
 * screen's enum name in lower case, and the topic id.
 */
package com.garmerex.gdpc.fa.lib.utils

import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent

class DiallingAnalytics(private val contactNumber: String) {
    /**
     * Sends one event per call with no deduplication, so calling twice records two events.
     */
    fun sendAnalyticsEvent(screenName: AnalyticsScreenName, topicId: String) {
        sendEvent(
            AnalyticsEventName.EMERGENCY_CALL,
            AnalyticsParamName.EMERGENCY_NUMBER to contactNumber,
            AnalyticsParamName.EMERGENCY_SCREEN to screenName.name.lowercase(),
            AnalyticsParamName.EMERGENCY_TOPIC_NAME to topicId,
        )
    }
}
