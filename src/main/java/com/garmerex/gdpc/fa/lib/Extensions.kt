package com.garmerex.gdpc.fa.lib

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.lib.models.Location
import com.garmerex.gdpc.fa.lib.models.bundle.ContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.CountryBundleObject
import com.garmerex.gdpc.fa.lib.models.bundle.Language
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import java.util.Locale

/**
 * Shortcuts to the user's stored settings, bundle and live data helpers, and the move to the next
 * content item of a topic.
 */
object Extensions {

    fun getNationalSocietyId(context: Context): String = getUserSharedPrefs(context).nationalSocietyId

    fun getLanguageID(context: Context): String = getUserSharedPrefs(context).getLanguageID()

    fun getLanguage(context: Context): String? = getUserSharedPrefs(context).language

    fun getLocation(context: Context): Location? = getUserSharedPrefs(context).location

    fun getNotificationToken(context: Context): String? = getUserSharedPrefs(context).notificationToken

    fun getCountryCode(context: Context): String? = getUserSharedPrefs(context).countryCode

    /**
     * The device details last registered with the server are stored in this same form, so a
     * difference means the device must be registered again.
     */
    fun currentDeviceDetail(context: Context): String =
        "${getNotificationToken(context)}-${getLocation(context)}-${getLanguageID(context)}-${getNationalSocietyId(context)}"

    /**
     * BundleCompat gives the typed lookup on older API levels too. The result is null when the key
     * is absent or holds another type.
     */
    inline fun <reified T : Parcelable> getParcelable(bundle: Bundle, key: String): T? =
        BundleCompat.getParcelable(bundle, key, T::class.java)

    /**
     * Observes until the first value arrives, then stops observing.
     */
    fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                // The wrapper is removed before the value is delivered, so a value set from inside
                // the observer does not reach it again. If the owner is destroyed first, nothing
                // is delivered.
                removeObserver(this)
                observer.onChanged(value)
            }
        })
    }

    /**
     * The language's name in the app language.
     */
    fun Language.getTranslated(): String = Locale(code).getTranslatedLanguageToAppLanguage()

    /**
     * Codes are compared ignoring case, and the first match wins.
     */
    fun List<CountryBundleObject>.getCountryByCode(code: String?): CountryBundleObject? =
        firstOrNull { it.code.equals(code, true) }

    /**
     * Each entry of contentItems not found in completedContentItems counts, duplicates included.
     */
    fun getNumberOfRemainingContentItems(topic: Topic, completedContentItems: List<String>): Int =
        topic.contentItems.count { it !in completedContentItems }

    /**
     * Opens the story or quiz [contentItem] of [topic] in place of [activity].
     */
    fun goToNextContentActivity(
        activity: Activity,
        contentItem: ContentItem,
        topic: Topic,
        originalRecommendations: List<String>
    ) {
        // Anything that is not a QuizContentItem is cast to StoryContentItem, so any other
        // ContentItem type throws ClassCastException.
        val intent = when (contentItem) {
            is QuizContentItem -> QuizActivity.getIntent(activity, contentItem, topic, originalRecommendations)
            else -> StoryActivity.getIntent(activity, contentItem as StoryContentItem, topic, originalRecommendations)
        }
        // The calling activity is not finished here.
        activity.startActivity(intent)
    }
}
