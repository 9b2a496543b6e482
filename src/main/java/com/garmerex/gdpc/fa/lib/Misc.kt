/*
 * Gathers small helpers for the app's screens: opening links, pixel conversion, text styling, view
 * fading, keyboard dismissal, localised locale names, app sharing, tour tab choice, plan progress,
 * country lookup and a styled snackbar. None keeps state of its own; they read system services,
 * resources, shared preferences or the database passed to them. The location helpers report
 * through callbacks rather than return values, because the geocoder may answer later.
 * getNewCountryIfDifferent builds on getCountry and filters its address against stored country
 * codes. Most other helpers stand alone.
 */
package com.garmerex.gdpc.fa.lib

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import java.io.IOException
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.WebViewActivity
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID
import com.garmerex.gdpc.fa.lib.models.bundle.getPlanTopics
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

/**
 * Does nothing and returns null when link is null; otherwise starts WebViewActivity for the link.
 */
fun openLink(fragment: Fragment, link: String?) = link?.let { fragment.startActivity(WebViewActivity.getIntent(fragment.requireContext(), it)) }

fun openLink(context: Context, link: String?) = link?.let { context.startActivity(WebViewActivity.getIntent(context, it)) }

/**
 * Converts dp to whole pixels, truncating; for example 1.5 dp at density 1.5 gives 2.25 and so 2.
 */
inline val Number.toPx get() = toPx(TypedValue.COMPLEX_UNIT_DIP).toInt()

/**
 * Uses Resources.getSystem() display metrics, so the result follows the device display rather than
 * any context's configuration.
 */
fun Number.toPx(from: Int): Float =
        TypedValue.applyDimension(from, this.toFloat(),
                Resources
                        .getSystem()
                        .displayMetrics
        )

/**
 * Returns the text after the last dot if it is only letters, digits, underscores or hyphens, else
 * an empty string; "archive.tar.gz" gives "gz", "file." gives "", and a name with no dot is
 * checked whole.
 */
fun String.findExt(): String {
    val rgx = Regex("[a-zA-Z_\\-0-9]+")
    val split = split(".")
    return split[split.size - 1].let {
        if (it.matches(rgx))
            split[split.size - 1]
        else ""
    }
}

fun underline(text: String): SpannableString {
    val spanString = SpannableString(text)
    // INCLUSIVE_EXCLUSIVE means text inserted at the start takes the underline but text appended
    // at the end does not.
    spanString.setSpan(UnderlineSpan(), 0, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return spanString
}

/**
 * Adds a listener rather than replacing one, so each call adds another; only the end event hides
 * the view.
 */
fun LottieAnimationView.disappearOnFinish() {
    addAnimatorListener(object: Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) { visibility = View.GONE }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
}

fun View.showHideAnimated(show: Boolean) {
    // Fades the view in or out; a hidden view is GONE once the fade ends.
    if (show) visibility = View.VISIBLE
    animate().alpha(if (show) 1f else 0f).withEndAction { if (!show) visibility = View.GONE }
}

/**
 * This will make it so that you can dismiss the keyboard by touching on the RecyclerView
 */
fun RecyclerView.dismissKeyboardOnTouch(context: Context, view: View, onDismissing: (() -> Unit)? = null) {
    // Hides the keyboard on every touch event, moves included, and returns false so the list still
    // scrolls and its items still get the touch.
    setOnTouchListener { _, _ ->
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        onDismissing?.let { it() }
        false
    }
}

/**
 * Keeps only the part inside parentheses of the display name in the app language; "English (United
 * Kingdom)" becomes "United Kingdom". Without "(" the index is -1, nothing is removed, and an
 * empty name makes last() throw, so the name is returned unchanged.
 */
fun Locale.getTranslatedCountryToAppLanguage(): String {
    var country = this.getDisplayName(Locale(Localisation.appLanguage))
    try {
        val name = country.removeRange(0, country.indexOf("(") + 1).toString()
        country = if (name.last().toString() == ")") name.subSequence(0, name.lastIndex).toString() else name
    } catch (e: Exception) {}
    return country
}

/**
 * Applies the same parenthesis trimming to the language name, which is returned whole when it
 * contains no parenthesis.
 */
fun Locale.getTranslatedLanguageToAppLanguage(): String {
    var languageName = this.getDisplayLanguage(Locale(Localisation.appLanguage))
    try {
        val name = languageName.removeRange(0, languageName.indexOf("(") + 1).toString()
        languageName = if (name.last().toString() == ")") name.subSequence(0, name.lastIndex).toString() else name
    } catch (e: Exception) {}
    return languageName
}

fun getAllIsoCountries(): List<Locale> {
    // Pairs each ISO country code with the app language so display names come out in that
    // language.
    return Locale.getISOCountries().map { Locale(Localisation.appLanguage, it) }
}

fun getIsoCountryByCode(countryCode: String?): Locale?{
    // A null code matches nothing and gives null; the match is case-sensitive against the
    // uppercase country codes.
    return getAllIsoCountries().firstOrNull { it.country == countryCode }
}

fun shareApp(context: Context?) {
    shareApp(context, Localisation.get("SHARE_APP_TEXT"))
}

/**
 * A null context means nothing is shared; the text is followed by a space and the store listing
 * link, and the chooser title is localised.
 */
fun shareApp(context: Context?, text: String) {
    if (context != null) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, "$text https://play.google.com/store/apps/details?id=com.garmerex.gdpc.fa")
        context.startActivity(Intent.createChooser(sendIntent, Localisation.get("SHARE_APP_TITLE")))
    }
}

fun getTabScreenFromLink(link: String): GuideTooltipDialog.Config {
    // Order matters: a link containing both "emergency" and "more" picks EMERGENCY; matching
    // ignores case, and any other link picks LEARN.
    return when {
        link.contains("emergency", true) -> GuideTooltipDialog.Config.EMERGENCY
        link.contains("more", true) -> GuideTooltipDialog.Config.MORE
        else -> GuideTooltipDialog.Config.LEARN
    }
}

/**
 * Returns ids of plan topics that are partly done. Plan topics come from the selected tags, and
 * completion comes from the database records of every quiz and story. For example, a topic with
 * items a, b and c and only a completed is included, while none or all three completed excludes
 * it.
 */
suspend fun getNotCompletedTopicsInPlan(manifest: ManifestOrigin, personalisedDBDao: PersonalisedDBDao, contentItemDBDao: ContentItemDBDao): List<String> {
    val topics = manifest.allTopics
    val quizzes = manifest.allQuizzes
    val stories = manifest.allStories

    val contentItems = quizzes + stories
    val savedTags = personalisedDBDao.getSelectedTags().map { it.tag }

    val personalisedTopics = getPlanTopics(topics, savedTags)

    val allContentItems = contentItems.map { it.getUUID() }
    val contentItemsRecord = contentItemDBDao.loadAllByIdsSuspend((allContentItems))

    val record = contentItemsRecord.filter { it.completed }
            .map {it.id}
            .distinct()

    val notCompletedTopics = mutableListOf<String>()
    for(pt in personalisedTopics) {
        // Topics without an id are skipped.
        val id = pt.id ?: continue
        val ci = pt.contentItems
        val completedItems = ci.intersect(record.toSet()).distinct()

        // Requires at least one completed item but fewer than all, so untouched and finished
        // topics are both left out.
        if(completedItems.isNotEmpty() && completedItems.size < ci.size) {
            notCompletedTopics.add(id)
        }
    }

    return notCompletedTopics
}

// Searches for new country to get notification
fun getNewCountryIfDifferent(context: Context, location: Location?, onResolved: (Address?) -> Unit) = with(context) {
    // A null location reports null at once, without any lookup.
    if (location != null) {
        val sharedPrefs = getSharedPreferences("cross_borders", Context.MODE_PRIVATE)
        val selectedCountry = getUserSharedPrefs(this).getString("country", null)
        val notificationSent = sharedPrefs.getString("notification_sent", null)

        // Passes the address only when its country code differs from both the user's selected
        // country and the code stored under notification_sent; a null address gives null either
        // way.
        getCountry(location) { address ->
            onResolved(
                if (address?.countryCode != selectedCountry && address?.countryCode != notificationSent) {
                    address
                } else null
            )
        }
    } else {
        onResolved(null)
    }
}

@Suppress("DEPRECATION")
fun Context.getCountry(location: Location?, onResolved: (Address?) -> Unit) {
    return location?.let {
        // From TIRAMISU on, the asynchronous geocoder is used and onResolved runs in its callback.
        // Older versions block the calling thread until the lookup returns; a failed lookup
        // resolves to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val geocoder = Geocoder(this)
            geocoder.getFromLocation(it.latitude, it.longitude, 1) { addresses: List<Address?> ->
                onResolved(addresses.firstOrNull())
            }
        } else {
            val addresses: List<Address?>? = try {
                Geocoder(this).getFromLocation(location.latitude, location.longitude, 1)
            } catch (e: IOException) {
                null
            }
            return onResolved(addresses?.firstOrNull())
        }
    } ?: {
        onResolved(null)
    }()
}

fun showSnackBar(context: Context, view: View, message: String, actionText: String, action: () -> Unit) {

    // LENGTH_LONG sets how long the snackbar stays before it is dismissed.
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

    // Set message with checkmark icon
    val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick, 0, 0, 0)
    textView.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.spacing_300)

    val actionView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
    val spanString = SpannableString(actionText)
    spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
    // The underline flag is added to the other paint flags, for example anti-aliasing.
    actionView.paint.flags = actionView.paint.flags or Paint.UNDERLINE_TEXT_FLAG
    // Keeps the action text in the case given instead of the button's default capitals.
    actionView.isAllCaps = false

    val dimenSmall = context.resources.getDimensionPixelSize(R.dimen.spacing_200)
    val dimenLarge = context.resources.getDimensionPixelSize(R.dimen.spacing_400)
    // Horizontal padding uses the larger spacing and vertical padding the smaller one.
    snackbar.view.setPadding(dimenLarge, dimenSmall, dimenLarge, dimenSmall)

    snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.info_400))
    snackbar.setTextColor(ContextCompat.getColor(context, R.color.info_500))
    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.info_500))
    // The click listener ignores the clicked view and only runs the given action.
    snackbar.setAction(actionText) { action() }
    snackbar.show()
}

/**
 * Reads whether the user has notifications enabled for this app.
 */
fun isNotificationPermissionEnabled(context: Context): Boolean {
    val notificationManagerCompat = NotificationManagerCompat.from(context)
    return notificationManagerCompat.areNotificationsEnabled()
}

/**
 * Truncates the percentage, so 2 of 3 gives 66; with all at 0, 0 of 0 gives 0, and any positive
 * completed gives Int.MAX_VALUE.
 */
fun getProgress(completed: Int, all: Int): Int {
    return ((completed.toFloat()/all.toFloat())*100).toInt()
}

fun Boolean.toInt() = if (this) 1 else 0
