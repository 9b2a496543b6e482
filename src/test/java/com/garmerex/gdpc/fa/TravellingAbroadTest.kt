package com.garmerex.gdpc.fa

import android.content.Context
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.SearchLocationFragment
import com.garmerex.gdpc.fa.fragments.TravellingAbroadFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Travelling abroad: from the More tab through the country search, and from the main screen when
 * the country changed.
 */
@RunWith(RobolectricTestRunner::class)
class TravellingAbroadTest {

    @Test
    fun countryChosenFromTheMoreTabShowsItsNumbersAndSpeaksItsPhrases() {
        AppHost.onboardedUser()
        var activity = AppHost.open(MainActivity::class.java)
        AppHost.settle(500)
        // Setting the selected item acts like a tap on the tab, so the tab's listener switches to
        // More.
        activity.findViewById<BottomNavigationView>(R.id.bottomTabNavigation)!!.selectedItemId = R.id.navigation_more
        AppHost.settle(500)
        Launcher.click(activity.window.decorView, "Travelling abroad")
        // the device is turned with the search open: the country picked still opens its page
        activity = AppHost.rotate(activity)

        // The search fragment is found again in the recreated activity after the rotation.
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchLocationFragment>().single()
        val searchView = search.requireView()
        val countries = searchView.findViewById<RecyclerView>(R.id.recyclerview)!!
        // a search under two characters keeps the whole list
        type(searchView, "F")
        // The full list has one entry per ISO country code, so it changes if the list ever adds or
        // drops countries.
        assertEquals(Locale.getISOCountries().size, countries.adapter!!.itemCount)
        type(searchView, "Fra")
        // "Fra" matches France alone.
        assertEquals(listOf("France"), Launcher.visibleTexts(countries))
        Launcher.click(countries, "France")

        val travelling = activity.supportFragmentManager.fragments.filterIsInstance<TravellingAbroadFragment>().single()
        // the host's speech engine: it has French and reports that it has started
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH)
        // Robolectric's speech engine reports its start only when the listener is called, as is
        // done here.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        AppHost.settle(300)
        val view = travelling.requireView()
        val texts = Launcher.visibleTexts(view)
        // The visible texts are the failure message, so a missing one shows what was there
        // instead.
        assertTrue(texts.toString(), listOf("Emergency number\n112", "Non-emergency number\n116117", "France", "I need help.").all { it in texts })

        Launcher.click(view.findViewById<View>(R.id.phrases)!!, "I need help.")
        // Tapping a phrase unfolds its French translation below it.
        assertTrue("J'ai besoin d'aide." in Launcher.visibleTexts(view.findViewById<View>(R.id.phrases)!!))
        // Child 0 is the first phrase's row, the one unfolded above.
        view.findViewById<RecyclerView>(R.id.phrases)!!.getChildAt(0).findViewById<View>(R.id.bottom_foldable_view)!!.performClick()
        assertEquals("J'ai besoin d'aide.", tts.lastSpokenText)
        assertEquals("fr", tts.currentLanguage.language)

        callButton(view.findViewById<View>(R.id.emergency_contact_card)!!).performClick()
        // The emergency card's call button dials the number it shows.
        assertEquals("tel:112", AppHost.nextDial(activity))
    }

    @Test
    fun aCountryChangeToACountryWithNoEntryShowsTheMasterSocietysNumbers() {
        AppHost.onboardedUser()
        // as the background location check leaves them when it finds a new country and notifies
        AppHost.app.getSharedPreferences("cross_borders", Context.MODE_PRIVATE).edit()
            .putBoolean("must_see_travelling_abroad", true).putString("notification_sent", "DE").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getCrossOverIntent(AppHost.app)).setup().get()
        AppHost.settle(500)

        val travelling = activity.supportFragmentManager.fragments.filterIsInstance<TravellingAbroadFragment>().single()
        val texts = Launcher.visibleTexts(travelling.requireView())
        // DE has no entry of its own, so the numbers and texts must be the master society's even
        // though Germany is named.
        assertTrue(texts.toString(), listOf("Emergency number\n999", "Non-emergency number\n111", "Germany").all { it in texts })
        callButton(travelling.requireView().findViewById<View>(R.id.non_emergency_contact_card)!!).performClick()
        assertEquals("tel:111", AppHost.nextDial(activity))
    }

    /** Types the text, then waits out the search's debounce. */
    private fun type(root: View, text: String) {
        root.findViewById<EditText>(R.id.search_view)!!.setText(text)
        // This moves the main looper's clock 600 ms so the debounced search runs. A debounce
        // longer than that would leave the list unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        AppHost.settle(300)
    }

    /** The inner button of an FAButtonView (the view that takes its clicks). */
    private fun callButton(card: View): View = card.findViewById<View>(R.id.call_view)!!.findViewById<View>(R.id.button)!!
}
