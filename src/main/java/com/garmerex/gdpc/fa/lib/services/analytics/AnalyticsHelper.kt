package com.garmerex.gdpc.fa.lib.services.analytics

import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object AnalyticsHelper {
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Read on every send rather than cached, so a change to the user's preference applies to the
     * very next event.
     */
    private val isAllowed: Boolean
        get() = GlobalSharedPrefs.userPrefs.analyticsAllowed

    /**
     * Sets some user-specific identifier on a property, like their country, lang, etc.
     * Does nothing if [value] is null.
     *
     * @param paramName Name of the user property
     * @param value Value of this property, in string form
     */
    fun setUserProperty(paramName: String, value: String?) {
        // User properties are set even when analytics are not allowed; only sendEvent checks
        // isAllowed.
        if (value != null) {
            firebaseAnalytics.setUserProperty(paramName, value)
        }
    }

    /**
     * Sends an analytics event, as long as analytics are allowed by the user.
     *
     * @param event Event name to be sent
     * @param params Parameter name to string value pairs to attach to the event
     */
    fun sendEvent(event: AnalyticsEventName, vararg params: Pair<AnalyticsParamName, String>) =
        sendEvent(event, params.toList())

    /**
     * An empty collection still logs the event, with no parameters attached.
     */
    fun sendEvent(
        event: AnalyticsEventName,
        params: Collection<Pair<AnalyticsParamName, String>>
    ) {
        // Returning before logEvent means nothing is queued, so disallowed events are dropped
        // rather than sent later.
        if (!isAllowed)
            return
        firebaseAnalytics.logEvent(event.title) {
            // A repeated key is passed to param again, so the later value for that name takes its
            // place in the bundle.
            params.forEach { (key, value) ->
                param(key.title, value)
            }
        }
    }
}
