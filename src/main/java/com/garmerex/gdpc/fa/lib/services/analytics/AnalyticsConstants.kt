package com.garmerex.gdpc.fa.lib.services.analytics

/**
 * Transforms AnalyticsEventName into an event, with zero or more string parameters
 */
fun sendEvent(eventName: AnalyticsEventName, vararg params: Pair<AnalyticsParamName, String>) =
    AnalyticsHelper.sendEvent(eventName, params.toList())

/**
 * Transforms AnalyticsScreenName into a screen view event,
 * with an optional content name appended to the screen title
 */
fun sendEvent(screenName: AnalyticsScreenName, contentName: String? = null) =
    AnalyticsHelper.sendEvent(
        AnalyticsEventName.SCREEN_VIEW,
        AnalyticsParamName.SCREEN_NAME to screenName.title + (contentName ?: "")
    )

/**
 * Transforms AnalyticsSupportLinkName into a MORE_SUPPORT_RED_CROSS event
 */
fun sendEvent(supportLinkName: AnalyticsSupportLinkName) =
    AnalyticsHelper.sendEvent(AnalyticsEventName.MORE_SUPPORT_RED_CROSS,
        AnalyticsParamName.SUPPORT_LINK to supportLinkName.title
    )
