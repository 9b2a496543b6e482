/*
 * Drives the More tab of MainActivity for an onboarded user and checks what each row and card
 * opens. Those targets are web pages in WebViewActivity, sheets, system settings and the help desk
 * screens, plus the settings sheet flow that changes country or language and then restarts the
 * app. Taps go through Launcher and the private helpers at the end. Started activities are read
 * from AppHost.nextActivity or from the application's shadow, so moreTab drains earlier starts
 * before a test begins. Connectivity is switched through the callbacks that AppHost.network passes
 * in, and sheets are found as the latest DialogFragment.
 */
package com.garmerex.gdpc.fa

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.activities.LearnMoreActivity
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.WebViewActivity
import com.garmerex.gdpc.fa.fragments.SearchLocationFragment
import com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.model.ReviewErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/**
 * The More tab of an onboarded user (society "1" GB, or "2" FR), against the content-server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    @Test
    fun supportAndHelpRowsOpenTheirScreens() {
        val main = moreTab(AppHost.onboardedUser())
        val support = main.findViewById<RecyclerView>(R.id.rv_support)!!
        var help = main.findViewById<RecyclerView>(R.id.rv_help)!!

        // Each support row opens WebViewActivity on the current society's link for that row.
        mapOf(
            "Buy a first aid kit" to "https://example.org/uk/first-aid-kits",
            "Volunteer" to "https://example.org/uk/volunteer",
            "Donate money" to "https://example.org/uk/donate",
            "Give blood" to "https://example.org/uk/give-blood"
        ).forEach { (row, url) ->
            Launcher.tapRow(support, row)
            assertEquals(url, loadedPage())
        }
        Launcher.tapRow(help, "Privacy policy")
        val page = openedPage()
        assertEquals("https://www.ifrc.org/disclaimer", shadowOf(page).lastLoadedUrl)
        // a link tapped in the page is loaded once, over https
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, link("http://www.ifrc.org/about")))
        assertEquals("https://www.ifrc.org/about", shadowOf(page).lastLoadedUrl)
        // The courses card opens its page through its FAButtonView.
        tapButton(main.findViewById(R.id.courses_card)!!, R.id.start_assessment)
        assertEquals("https://example.org/uk/first-aid-courses", loadedPage())

        Launcher.tapRow(support, "Travelling abroad")
        AppHost.settle(500)
        // The location search opens as the newest fragment. It is dismissed so that later lookups
        // of the latest fragment do not find it.
        assertTrue(main.supportFragmentManager.fragments.last() is SearchLocationFragment)
        (main.supportFragmentManager.fragments.last() as SearchLocationFragment).dismiss()

        // Play review needs the Play Store, which Robolectric does not have: the review request
        // fails, so nothing opens and the tab stays as it was
        Launcher.tapRow(support, "Rate the app")
        AppHost.settle(1_000)
        assertNull(AppHost.nextActivity())
        // The review flow is requested directly to confirm why nothing opened.
        val review = ReviewManagerFactory.create(main).requestReviewFlow()
        AppHost.settle(500)
        assertEquals(ReviewErrorCode.PLAY_STORE_NOT_FOUND, (review.exception as ReviewException).errorCode)
        // A failed review leaves all six support rows in place.
        assertEquals(6, support.childCount)

        // the tab's view is made again while the tab stays: its rows still open their screens
        val tabs = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager
        val more = tabs.fragments.first()
        tabs.beginTransaction().detach(more).commitNow()
        tabs.beginTransaction().attach(more).commitNow()
        AppHost.settle(300)
        // The list is looked up again, because the earlier RecyclerView belonged to the discarded
        // view.
        help = main.findViewById(R.id.rv_help)!!
        Launcher.tapRow(help, "Notification settings")
        val settings = shadowOf(AppHost.app).nextStartedActivity
        // The notification row opens the system settings page for this app's package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(AppHost.app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // the help desk needs the internet: offline, a dialog says so
        AppHost.network { it.onLost(ShadowNetwork.newInstance(1)) }
        Launcher.tapRow(help, "FAQs")
        assertNull(AppHost.nextActivity())
        // Offline, no activity starts, and a dialog reports the missing connection.
        assertTrue("No internet connection" in Launcher.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        AppHost.network { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Wi-Fi and mobile data: losing one of them leaves the app online
        AppHost.network { it.onAvailable(ShadowNetwork.newInstance(2)); it.onLost(ShadowNetwork.newInstance(1)) }

        Launcher.tapRow(help, "FAQs")
        val faqs = AppHost.nextActivity()!!
        // The custom fields expected in the text of both help desk screens.
        val fields = "7632663845405: Red Cross United Kingdom, 360016447791: 4.2.2, 360016447811: 9380014"
        // The help desk screen shows all its configuration as a single text.
        val faqsText = Launcher.visibleTexts(faqs.window.decorView).single()
        assertTrue(faqsText, "Article sections: [11874143024285]" in faqsText && fields in faqsText && "360009996791: Android" in faqsText)
        // styled edge to edge by the app (ActivityInstantiateListener)
        assertEquals(Color.TRANSPARENT, faqs.window.statusBarColor)
        Launcher.tapRow(help, "Report an issue")
        val requests = AppHost.nextActivity()!!
        assertTrue(fields in Launcher.visibleTexts(requests.window.decorView).single())
        assertEquals(Color.TRANSPARENT, requests.window.statusBarColor)

        // society "1" has no learn-more link: its card opens the in-app page from its texts and images
        tapButton(main.findViewById(R.id.society_card)!!, R.id.start_assessment)
        val learnMore = AppHost.nextActivity() as LearnMoreActivity
        // The page shows the society's title and two paragraphs from its texts.
        assertEquals(
            listOf("About us", "Our volunteers give first aid at events and in communities.", "We also train thousands of people in first aid every year."),
            Launcher.visibleTexts(learnMore.findViewById<View>(R.id.tv_page_title)!!.parent as View)
        )
        // Both images from the society's data are shown.
        assertTrue(learnMore.findViewById<View>(R.id.iv_image_1)!!.isShown && learnMore.findViewById<View>(R.id.iv_image_2)!!.isShown)
    }

    @Test
    fun societyWithALearnMoreLinkOpensItsPage() {
        val app = AppHost.onboardedUser()
        getUserSharedPrefs(app).saveLocation("2", "FR", null)
        // The manifest is fetched for society "2" before the tab is built, so the tab reads that
        // society's links.
        runBlocking { app.repository.updateManifest("2", true) }
        val main = moreTab(app)

        // society "2" has no kit, blood or course links: those rows and the courses card are left out
        assertEquals(
            listOf("Volunteer", "Donate money", "Travelling abroad", "Rate the app"),
            Launcher.visibleTexts(main.findViewById(R.id.rv_support)!!)
        )
        // The course card's container is hidden, not just left empty.
        assertFalse(main.findViewById<View>(R.id.course_card_container)!!.isShown)
        val card = main.findViewById<View>(R.id.society_card)!!
        assertTrue("Croix-Rouge France" in Launcher.visibleTexts(card))
        tapButton(card, R.id.start_assessment)
        // A society with a learn-more link opens it in the web view, not in LearnMoreActivity.
        assertEquals("https://example.org/fr/qui-sommes-nous", loadedPage())
    }

    @Test
    fun changeCountryStoresTheSocietyRegistersTheDeviceAndRestarts() {
        val main = moreTab(AppHost.onboardedUser())
        val help = main.findViewById<RecyclerView>(R.id.rv_help)!!

        // cancelling the confirmation changes nothing
        Launcher.tapRow(help, "Change country")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppHost.settle(500)
        assertTrue(main.supportFragmentManager.fragments.none { it is SettingsBottomSheetFragment })

        Launcher.tapRow(help, "Change country")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.advance(2_000)
        val sheet = topSheet(main)
        // The sheet starts on the user's current country.
        assertTrue("United Kingdom" in Launcher.visibleTexts(sheet))
        tapButton(sheet, R.id.select_another_button)
        AppHost.advance(1_000)
        // select_another_button opens a search sheet on top of the first one, and that search
        // sheet is now the latest DialogFragment.
        val search = topSheet(main)
        // Typed text filters the country list, and the advance lets the filter apply.
        search.findViewById<EditText>(R.id.search_view)!!.setText("Fran")
        AppHost.advance(1_000)
        Launcher.tapRow(search.findViewById(R.id.recyclerview)!!, "France")
        AppHost.advance(1_000)
        // Picking a country returns to the first sheet, which now shows the choice.
        assertTrue("France" in Launcher.visibleTexts(sheet))
        tapButton(sheet, R.id.continue_button)
        AppHost.advance(2_000)
        // society "2" offers French only (no English)
        val languages = sheet.findViewById<RadioGroup>(R.id.language_group)!!
        assertEquals(listOf("French"), Launcher.visibleTexts(languages))
        languages.getChildAt(0).performClick()
        AppHost.advance(500)
        tapButton(sheet, R.id.continue_button)
        AppHost.advance(4_000)

        val prefs = getUserSharedPrefs(main)
        // Extensions.getLanguageID gives "2" for French, and the same id goes into the device
        // registration below.
        assertEquals(listOf("2", "FR", "fr", "2"), listOf(prefs.nationalSocietyId, prefs.countryCode, prefs.language, Extensions.getLanguageID(main)))
        // The server's latest registration carries the new society and language ids.
        val device = AppHost.server.registeredDevices().last()
        assertEquals(listOf("2", "2"), listOf(device["national_society_id"].asString, device["language_id"].asString))
        // The loaded manifest belongs to the new society before the restart.
        assertEquals(2, main.manifest.base.meta.nationalSociety)
        assertRestarted()
    }

    @Test
    fun changeLanguageRetitlesTheTabsAndRestarts() {
        val main = moreTab(AppHost.onboardedUser())
        val help = main.findViewById<RecyclerView>(R.id.rv_help)!!

        // offline, a dialog asks for the internet instead of opening the sheet
        AppHost.network { it.onLost(ShadowNetwork.newInstance(1)) }
        Launcher.tapRow(help, "Change language")
        // Offline, the sheet is never added, and only the dialog appears.
        assertTrue(main.supportFragmentManager.fragments.none { it is SettingsBottomSheetFragment })
        ShadowDialog.getLatestDialog().dismiss()
        AppHost.network { it.onAvailable(ShadowNetwork.newInstance(1)) }

        Launcher.tapRow(help, "Change language")
        AppHost.advance(2_000)
        val sheet = topSheet(main)
        val languages = sheet.findViewById<RadioGroup>(R.id.language_group)!!
        assertEquals(listOf("English", "French"), Launcher.visibleTexts(languages))
        (0 until languages.childCount).map { languages.getChildAt(it) as RadioButton }.single { it.text == "French" }.performClick()
        AppHost.advance(500)
        tapButton(sheet, R.id.continue_button)
        AppHost.advance(300)

        val tabs = main.getBottomNavigationBar.menu
        // The tabs are retitled in French right after continue, before the download finishes.
        assertEquals(listOf("Apprendre", "Urgence", "Profil", "Plus"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertTrue("Changer de langue" in Launcher.visibleTexts(help))
        // The download and restart run within the longer advance.
        AppHost.advance(4_000)
        assertEquals("fr", getUserSharedPrefs(main).language)
        assertEquals("2", AppHost.server.registeredDevices().last()["language_id"].asString)
        assertRestarted()
    }

    /** MainActivity of the given user on its More tab, online. */
    private fun moreTab(app: MainApplication): MainActivity =
        AppHost.moreTab().also { while (shadowOf(app).nextStartedActivity != null) continue }

    /** An FAButtonView is tapped on its inner button. */
    private fun tapButton(root: View, id: Int) {
        // The view with the given id is an FAButtonView, and its click listener sits on the inner
        // R.id.button.
        root.findViewById<View>(id)!!.findViewById<View>(R.id.button)!!.performClick()
    }

    /**
     * The latest DialogFragment is the most recently opened sheet, and its dialog's decor view
     * holds the sheet's views.
     */
    private fun topSheet(main: MainActivity): View =
        main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    /** The page the web view opened for the started activity has loaded. */
    private fun loadedPage(): String? = shadowOf(openedPage()).lastLoadedUrl

    /** The web view of the started activity. */
    private fun openedPage(): WebView = (AppHost.nextActivity() as WebViewActivity).findViewById(R.id.webView)!!

    /** The request of a link that the user taps in a page. */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    /** The sheet's download finished and MainActivity was started afresh in a new task. */
    private fun assertRestarted() {
        var intent: Intent? = shadowOf(AppHost.app).nextStartedActivity
        // Skips started intents until one for MainActivity is found.
        while (intent != null && intent.component?.className != MainActivity::class.java.name) intent = shadowOf(AppHost.app).nextStartedActivity
        // The restart must clear the task and start a new one. The non-null assertion fails if
        // MainActivity was never started.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent!!.flags)
    }
}
