/*
 * Opens MainActivity, taps its search field to bring up SearchContentFragment and types into that
 * fragment's own search box. Results are read as the visible texts of the result list in layout
 * order, with section headings among the rows. Every change to the text is followed by
 * waitForSearch, because results only appear after the debounce. Clicking an emergency result
 * opens a bottom sheet in the fragment's child manager, and clicking a story row starts
 * StoryActivity.
 */
package com.garmerex.gdpc.fa

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.fragments.EmergencyContentBottomSheetDialog
import com.garmerex.gdpc.fa.fragments.SearchContentFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Search all content from the main screen's search field (on a tall screen, so that every result
 * row is laid out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SearchContentTest {

    @Test
    fun typingFindsLearnAndEmergencyContentThatOpensItsScreenOrSheet() {
        AppHost.onboardedUser()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(500)
        // The main screen's field only opens the search. Typing happens in the fragment's own
        // search_view.
        activity.findViewById<View>(R.id.search_view)!!.performClick()
        AppHost.settle(300)
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchContentFragment>().single()
        val root = search.requireView()

        // a typo finds nothing and shows the empty state; deleting it finds the content
        type(root, "burnx")
        // With no match, the error container shows and the result list has no visible text.
        assertTrue(root.findViewById<View>(R.id.error_container)!!.isShown)
        assertEquals(listOf<String>(), Launcher.visibleTexts(root.findViewById<View>(R.id.search_result)!!))
        // Deleting index 4 removes the "x" and leaves "burn", which starts a new search.
        root.findViewById<EditText>(R.id.search_view)!!.text.delete(4, 5)
        waitForSearch()
        // The list runs in order: the Emergency heading and its result, then the Learn heading and
        // its groups, story, quiz and topic rows.
        assertEquals(
            listOf("Emergency", "Burns", "Learn", "Injuries", "module", "Burns", "Injuries", "A burn at home", "Burns", "Burns quiz", "Burns"),
            Launcher.visibleTexts(root.findViewById<View>(R.id.search_result)!!)
        )
        assertFalse(root.findViewById<View>(R.id.error_container)!!.isShown)

        Launcher.click(root.findViewById<View>(R.id.search_result)!!, "Burns")
        // The sheet is added to the search fragment's child manager, and it must be the only child
        // there.
        val sheet = search.childFragmentManager.fragments.single() as EmergencyContentBottomSheetDialog
        assertTrue("Cool the burn under running water" in Launcher.visibleTexts(sheet.dialog!!.window!!.decorView))
        // The sheet is dismissed before the next click, so it cannot cover the result list.
        sheet.dismiss()

        Launcher.click(root.findViewById<View>(R.id.search_result)!!, "A burn at home")
        assertEquals(StoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Types the text, then waits out the search's debounce. */
    private fun type(root: View, text: String) {
        root.findViewById<EditText>(R.id.search_view)!!.setText(text)
        waitForSearch()
    }

    private fun waitForSearch() {
        // The 900 ms of looper time outlasts the debounce, and the settle then lets the search's
        // own work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        AppHost.settle(300)
    }
}
