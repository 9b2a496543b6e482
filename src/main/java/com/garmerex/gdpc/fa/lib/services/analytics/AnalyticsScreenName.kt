/*
 * Lists the screen names that are logged as SCREEN_VIEW events by the top-level
 * sendEvent(screenName, contentName). That function sends title followed by the optional content
 * name as the SCREEN_NAME parameter.
 */
package com.garmerex.gdpc.fa.lib.services.analytics

enum class AnalyticsScreenName(val title: String) {
    ONBOARDING_GET_STARTED("Onboarding - Get Started"),
    ONBOARDING_SELECT_LOCATION("Onboarding - Select Location"),
    ONBOARDING_COUNTRY_LIST("Onboarding - Country List"),
    ONBOARDING_SELECT_LANGUAGE("Onboarding - Select Language"),
    ONBOARDING_TELL_ABOUT_YOURSELF("Onboarding - Tell Us About Yourself"),
    ONBOARDING_PLAN_CREATED("Onboarding - Plan Created"),

    LEARN_TAB("Learn Tab"),
    PERSONALISED_AID_PLAN("Personalised First Aid Plan"),
    /**
     * Titles ending in " - " expect a content name to be appended. For example, LEARN_TOPIC with
     * contentName "Burns" logs "Learn Topic - Burns", while a null contentName logs "Learn Topic -
     * " with the separator still in place.
     */
    LEARN_TOPIC("Learn Topic - "),
    LEARN_MODULE("Learn Module - "),
    LEARN_LESSON("Learn Lesson - "),
    LEARN_QUIZ("Learn Quiz - "),

    SEARCH_ALL_CONTENT("Search - Search All Content"),
    SEARCH_NO_RESULTS("Search - Search No Results"),

    EMERGENCY_TAB("Emergency Tab"),
    EMERGENCY_ASSESSMENT_PERSON_RESPONSIVE("Emergency Assessment - Is the Person Responsive?"),
    EMERGENCY_ASSESSMENT_PERSON_BREATHING("Emergency Assessment - Is the Person breathing?"),
    /**
     * This title has no " - " separator, so sendEvent joins an appended content name directly
     * after "for" with no space.
     */
    EMERGENCY_ASSESSMENT_PERSON_NEED_AID("Emergency Assessment - The person may need emergency first aid for"),
    EMERGENCY_TOPIC("Emergency topic - "),

    PROFILE("Profile"),

    MORE_TAB("More Tab"),
    TRAVELLING_ABROAD("Travelling Abroad"),
    NO_INTERNET("No Internet Connection"),
    BUNDLE_DOWNLOADING("Bundle Downloading"),
    PRIVACY_POLICY("Privacy Policy"),
    ACCESSIBILITY("Accessibility"),

    PERSONALISED_PLAN_COMPLETE("Personalised Plan Complete"),
    PERSONALISED_PLAN_UPDATE_PREFERENCES("Personalised Plan Update Preferences"),

    SERVICE_UNAVAILABLE("Service Unavailable"),

    NOTIFICATION_TITLE("Notification title"),
    NOTIFICATIONS_TAB("Notifications tab")
}
