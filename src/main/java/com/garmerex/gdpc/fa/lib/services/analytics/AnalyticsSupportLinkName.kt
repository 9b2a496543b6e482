/*
 * Each title is sent as the SUPPORT_LINK parameter of a MORE_SUPPORT_RED_CROSS event by the
 * top-level sendEvent(supportLinkName).
 */
package com.garmerex.gdpc.fa.lib.services.analytics

enum class AnalyticsSupportLinkName(val title: String) {
    BUY_FIRST_AID_KIT("Buy First Aid Kit"),
    VOLUNTEERING_OPTIONS("Volunteering Options"),
    DONATE_MONEY("Donate Money"),
    DONATE_BLOOD("Donate Blood"),
    TRAVELLING_ABROAD("Travelling Abroad"),
    RATE_THE_APP("Rate the App")
}
