/*
 * Wraps one SharedPreferences instance, forwarding each interface method to it, and adds typed
 * getters and save methods for user settings. Each write goes through edit() and apply(), so the
 * value in memory changes at once while the disk write happens in the background. Flags and plain
 * strings are stored directly. A Location, the alarm map, the topic-alarm data and the screenshot
 * languages are stored as Gson JSON strings and parsed again on each read. The map updaters read,
 * copy, change and rewrite the whole JSON value.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.content.SharedPreferences
import com.garmerex.gdpc.fa.lib.models.Location
import com.garmerex.gdpc.fa.lib.services.automationnotifications.Alarm
import com.garmerex.gdpc.fa.screenshotautomation.Language
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Because this class implements SharedPreferences, it can be passed wherever the plain interface
 * is expected.
 */
class UserSharedPreferences(private val userSharedPrefs: SharedPreferences): SharedPreferences{


    /**
     * True only after saveGuideTooltipShown has run, because this class never writes false to this
     * key. The key literal must match the one used in the save method.
     */
    val isGuideTooltipShown get() = getBoolean("is guide shown", false)

    fun saveGuideTooltipShown(){
        val editor = edit()
        editor.putBoolean("is guide shown", true)
        editor.apply()
    }

    val isWhatsNewTooltipShown get() = getBoolean("is new notification shown", false)
    fun saveWhatsNewTooltipShown(){
        val editor = edit()
        editor.putBoolean("is new notification shown", true)
        editor.apply()
    }

    /**
     * Returns "" rather than null when no society id is stored. This includes the case where
     * saveLocation got a null nsId, because putString with null removes the key.
     */
    val nationalSocietyId: String get() {
        return userSharedPrefs.getString("ns",null)?:""
    }

    /**
     * Unlike nationalSocietyId, this stays null when no country is stored.
     */
    val countryCode: String? get() {
        return userSharedPrefs.getString("country",null)
    }

    /**
     * Returns "" rather than null when setDevicePosted has never run.
     */
    val postedDeviceDetail : String? get() {
        return userSharedPrefs.getString("device_post","")
    }
    fun setDevicePosted() {
        // Each part is turned into text, and a null location becomes "null". With token "abc", no
        // location, no language id and no society id, the stored value is "abc-null--".
        val editor = edit()
        // token-location-languageId-nationalSocietyId
        editor.putString("device_post",notificationToken+'-'+location+'-'+getLanguageID()+'-'+nationalSocietyId)
        editor.apply()
    }

    /**
     * All three keys go into one editor and are applied together. A null nsId or country removes
     * that key. A null location is stored as the JSON text "null", which the location getter
     * parses back to null.
     */
    fun saveLocation(nsId: String?, country: String?, location: Location?) {
        val editor = edit()
        editor.putString("ns",nsId)
        editor.putString("country",country)
        editor.putString("location",Gson().toJson(location))
        editor.apply()
    }

    /**
     * Changes only the location and keeps the society id and country that saveLocation wrote.
     */
    fun saveDeviceLocation(location: Location?) {
        val editor = edit()
        editor.putString("location",Gson().toJson(location))
        editor.apply()
    }


    fun saveLanguage(languageCode: String) {
        val editor = edit()
        editor.putString("language",languageCode)
        editor.apply()
    }

    fun saveLanguageId(languageId: String) {
        val editor = edit()
        editor.putString("language_id",languageId)
        editor.apply()
    }


    val language: String? get() {
        return userSharedPrefs.getString("language",null)
    }

    /**
     * Returns "" when no id is saved, while language returns null for a missing code.
     */
    fun getLanguageID(): String {
        return userSharedPrefs.getString("language_id",null)?:""
    }

    fun saveNotificationToken(token:String) {
        val editor = edit()
        editor.putString("notification token",token)
        editor.apply()
    }

    val notificationToken: String? get() {
        // Returns "" when no token has been saved, so setDevicePosted never puts the text "null"
        // in the token's place.
        return userSharedPrefs.getString("notification token","")
    }
    val location: Location? get() {
        val locationPrefString = getString("location", null)
        return if (locationPrefString != null) {
            Gson().fromJson(locationPrefString, object : TypeToken<Location>() {}.type)
        } else {
            null
        }
    }

  /**
   * Replaces any alarm already stored under the same requestCode. Gson writes the Int keys as JSON
   * strings, so request code 7 is stored as {"7": ...} and read back as the Int 7 through the
   * TypeToken in getAlarms.
   */
  fun saveAlarm(alarm: Alarm) {
        val prevAlarms = getAlarms()
        val updatedAlarms: MutableMap<Int, Alarm> = prevAlarms.toMutableMap()

        updatedAlarms.put(alarm.requestCode, alarm)

        val updatedAlarmsString = Gson().toJson(updatedAlarms)

        val editor = edit()
        editor.putString(AUTOMATION_ALARMS, updatedAlarmsString)
        editor.apply()
    }

    /**
     * Returns an empty map, not null, when no alarms have ever been saved.
     */
    fun getAlarms(): Map<Int, Alarm> {
        val alarmPrefString = getString(AUTOMATION_ALARMS, null)
        val alarms: Map<Int, Alarm>? = if (alarmPrefString != null) {
            Gson().fromJson(alarmPrefString, object : TypeToken<Map<Int, Alarm>>() {}.type)
        } else {
            null
        }
        return alarms ?: emptyMap()
    }

    /**
     * Rewrites the map even when requestCode is absent, in which case the contents stay the same.
     * Removing the last alarm stores {} instead of deleting the key.
     */
    fun removeAlarm(requestCode: Int) {
        val prevAlarms = getAlarms()
        val updatedAlarms = prevAlarms.toMutableMap()
        updatedAlarms.remove(requestCode)

        val editor = edit()
        editor.putString(AUTOMATION_ALARMS, Gson().toJson(updatedAlarms))
        editor.apply()
    }

    /**
     * Replaces the whole topic list for requestCode instead of merging it with the stored one.
     * This map has its own key, and saveAlarm and removeAlarm do not change it.
     */
    fun saveTopicAlarmsData(requestCode: Int, topicIds: ArrayList<String>) {
        val prevTopicAlarmsData = getTopicAlarmsData()
        val updatedTopicAlarmsData = prevTopicAlarmsData.toMutableMap()
        updatedTopicAlarmsData[requestCode] = topicIds
        val editor = edit()
        editor.putString(TOPIC_ALARMS_DATA, Gson().toJson(updatedTopicAlarmsData))
        editor.apply()
    }

    /**
     * Returns an empty map when nothing has been saved. The ArrayList in the TypeToken makes Gson
     * build ArrayList values.
     */
    fun getTopicAlarmsData(): Map<Int, ArrayList<String>> {
        val prevTopicAlarmsDataString = getString(TOPIC_ALARMS_DATA, null)
        val topicAlarmsData: Map<Int, ArrayList<String>>? = if (prevTopicAlarmsDataString != null)
            Gson().fromJson(prevTopicAlarmsDataString, object : TypeToken<Map<Int, ArrayList<String>>>() {}.type)
        else null
        return topicAlarmsData ?: emptyMap()
    }

    fun removeTopicAlarmsData(requestCode: Int) {
        val prevTopicAlarmsData = getTopicAlarmsData()
        val updatedTopicAlarmsData = prevTopicAlarmsData.toMutableMap()
        updatedTopicAlarmsData.remove(requestCode)
        val editor = edit()
        editor.putString(TOPIC_ALARMS_DATA, Gson().toJson(updatedTopicAlarmsData))
        editor.apply()
    }

    /**
     * This class only ever writes true here, so firstPlanCompleted stays true once it has been
     * set.
     */
    fun saveFirstPlanCompleted() {
        val editor = edit()
        editor.putBoolean(IS_FIRST_AID_PLAN_COMPLETED, true)
        editor.apply()
    }

    val firstPlanCompleted: Boolean get() {
        return userSharedPrefs.getBoolean(IS_FIRST_AID_PLAN_COMPLETED, false)
    }

    /**
     * Like the plan flag, this class only ever writes true here.
     */
    fun saveAnalyticsDialogShown() {
        val editor = edit()
        editor.putBoolean(IS_ANALYTICS_DIALOG_SHOWN, true)
        editor.apply()
    }

    val analyticsDialogShown: Boolean get() {
        return userSharedPrefs.getBoolean(IS_ANALYTICS_DIALOG_SHOWN, false)
    }

    /**
     * Unlike the dialog flag, this can be set back to false. analyticsAllowed reads false until a
     * value is saved.
     */
    fun saveAnalyticsAllowed(isAllowed: Boolean) {
        val editor = edit()
        editor.putBoolean(IS_ANALYTICS_ALLOWED, isAllowed)
        editor.apply()
    }

    /**
     * Can be stored as either true or false. getIsBundleDownloaded reads false until a value is
     * saved.
     */
    fun saveIsBundleDownloaded(downloaded: Boolean) {
        val editor = edit()
        editor.putBoolean(IS_BUNDLE_DOWNLOADED, downloaded)
        editor.apply()
    }

    fun getIsBundleDownloaded(): Boolean {
        return userSharedPrefs.getBoolean(IS_BUNDLE_DOWNLOADED, false)
    }

    val analyticsAllowed: Boolean get() {
        return userSharedPrefs.getBoolean(IS_ANALYTICS_ALLOWED, false)
    }

    fun saveScreenshotAutomationEnabled(isEnabled: Boolean) {
        val editor = edit()
        editor.putBoolean(AUTOMATION_SCREENSHOT, isEnabled)
        editor.apply()
    }

    val screenshotAutomationEnabled: Boolean get() {
        return userSharedPrefs.getBoolean(AUTOMATION_SCREENSHOT, false)
    }

    /**
     * Replaces the whole stored list. languagesForScreenshotAutomation returns an empty list when
     * nothing has been saved.
     */
    fun saveLanguagesForScreenshotAutomation(languages: List<Language>) {
        val editor = edit()
        editor.putString(AUTOMATION_SCREENSHOT_LANGUAGES, Gson().toJson(languages))
        editor.apply()
    }

    val languagesForScreenshotAutomation: List<Language> get() {
        val prevLanguagesString = getString(AUTOMATION_SCREENSHOT_LANGUAGES, null)
        val languages: List<Language>? = if (prevLanguagesString != null)
            Gson().fromJson(prevLanguagesString, object : TypeToken<List<Language>>() {}.type)
        else null
        return languages ?: emptyList()
    }

    /**
     * Has no field of its own. Each assignment writes through apply, and each read returns the
     * stored value, which defaults to false.
     */
    var notificationPermissionRequested: Boolean
        set(requested) {
        val editor = edit()
        editor.putBoolean(NOTIFICATION_PERMISSION_REQUESTED, requested)
        editor.apply()
    }

        get() {
        return getBoolean(NOTIFICATION_PERMISSION_REQUESTED, false)
    }

    /**
     * These strings are the stored keys. Renaming one leaves any value saved under the old name
     * unread.
     */
    companion object {
        private const val IS_FIRST_AID_PLAN_COMPLETED = "IS_FIRST_AID_PLAN_COMPLETED"

        private const val IS_ANALYTICS_DIALOG_SHOWN = "IS_ANALYTICS_DIALOG_SHOWN"
        private const val IS_ANALYTICS_ALLOWED: String = "IS_ANALYTICS_ALLOWED"

        private const val AUTOMATION_ALARMS = "AUTOMATION_ALARMS"
        private const val TOPIC_ALARMS_DATA = "TOPIC_ALARMS_DATA"

        private const val AUTOMATION_SCREENSHOT = "AUTOMATION_SCREENSHOT"
        private const val AUTOMATION_SCREENSHOT_LANGUAGES = "AUTOMATION_SCREENSHOT_LANGUAGES"

        private const val NOTIFICATION_PERMISSION_REQUESTED = "NOTIFICATION_PERMISSION_REQUESTED"
        private const val IS_BUNDLE_DOWNLOADED: String = "IS_BUNDLE_DOWNLOADED"
    }


    /**
     * The overrides below forward unchanged to the wrapped instance. Edits made through them and
     * through the typed methods therefore share one store and the same change listeners.
     */
    override fun contains(key: String?) = userSharedPrefs.contains(key)

    override fun edit(): SharedPreferences.Editor = userSharedPrefs.edit()

    override fun getAll(): MutableMap<String, *> = userSharedPrefs.all

    override fun getBoolean(key: String?, defValue: Boolean) = userSharedPrefs.getBoolean(key, defValue)

    override fun getFloat(key: String?, defValue: Float) = userSharedPrefs.getFloat(key, defValue)

    override fun getInt(key: String?, defValue: Int) = userSharedPrefs.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long) = userSharedPrefs.getLong(key, defValue)

    override fun getString(key: String?, defValue: String?) = userSharedPrefs.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?) = userSharedPrefs.getStringSet(key, defValues)

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        userSharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        userSharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }


}
