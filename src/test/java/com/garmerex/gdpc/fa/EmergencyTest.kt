/*
 * Robolectric tests for the Emergency tab and the assessment it starts. Each test first calls
 * AppHost.onboardedUser, then openEmergencyTab opens MainActivity through AppHost.open, so that
 * AppHost.rotate can recreate it later. It switches tabs through the bottom navigation and takes
 * the tab fragment from the nav host. The helpers below read the visible texts of the top child
 * fragment of the question container. They also find the inner button that takes an FAButtonView's
 * clicks, which the tests click and then check the dial intent it asked for.
 */
package com.garmerex.gdpc.fa

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.EmergencyContentBottomSheetDialog
import com.garmerex.gdpc.fa.fragments.EmergencyContentFragment
import com.garmerex.gdpc.fa.fragments.QuestionContainerFragment
import com.garmerex.gdpc.fa.fragments.QuestionResultFragment
import com.garmerex.gdpc.fa.fragments.tabs.EmergencyTabFragment
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Emergency tab (numbers of the stored country, call buttons, emergency content sheet) and the
 * emergency assessment it starts.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyTest {

    @Test
    fun emergencyTabShowsTheStoredCountrysNumberAndDialsItAndTheContentSheet() {
        // The onboarded user has society 1 and country GB stored, so the tab is expected to show
        // the United Kingdom and 999.
        AppHost.onboardedUser()
        val (activity, tab) = openEmergencyTab()
        val texts = Launcher.visibleTexts(tab.requireView())
        // The label and the number are checked as one visible text joined by a newline, so a
        // layout that splits them into separate views would fail this.
        assertTrue(texts.toString(), "Emergency number\n999" in texts)
        assertTrue("United Kingdom" in texts)
        assertTrue(listOf("Severe bleeding", "Unresponsive", "Burns").all { it in texts })

        callButton(tab.requireView().findViewById<View>(R.id.emergency_contact_card)!!).performClick()
        // nextDial skips any other activities the main screen started and returns the data of the
        // first ACTION_DIAL intent.
        assertEquals("tel:999", AppHost.nextDial(activity))

        Launcher.click(tab.requireView(), "Severe bleeding")
        // The sheet is found as the last DialogFragment whose dialog is showing, so any other
        // dialog fragments still attached are ignored.
        val sheet = shownDialog(activity.supportFragmentManager.fragments) as EmergencyContentBottomSheetDialog
        // The sheet's views are read from its dialog window's decor view.
        val sheetView = sheet.dialog!!.window!!.decorView
        val sheetTexts = Launcher.visibleTexts(sheetView)
        assertTrue(sheetTexts.toString(), listOf("First aid", "Severe bleeding", "Press firmly on the wound").all { it in sheetTexts })
        callButton(rowOf(sheetView, "Call the emergency number"), R.id.ctf_call).performClick()
        assertEquals("tel:999", AppHost.nextDial(activity))
    }

    @Test
    fun aStoredCountryWithNoEntryShowsTheSocietysCountryNumber() {
        AppHost.onboardedUser()
        // ZZ is stored with society 1; the test expects the number and country name of society 1's
        // country instead.
        getUserSharedPrefs(AppHost.app).saveLocation("1", "ZZ", null)
        val (_, tab) = openEmergencyTab()

        val texts = Launcher.visibleTexts(tab.requireView())
        assertTrue(texts.toString(), "Emergency number\n999" in texts)
        assertTrue("United Kingdom" in texts)
    }

    @Test
    fun assessmentStepsThroughTheQuestionsAndRecommendsTheMatchingItems() {
        AppHost.onboardedUser()
        val (activity, tab) = openEmergencyTab()
        callButton(tab.requireView().findViewById<View>(R.id.emergency_card)!!, R.id.start_assessment).performClick()
        AppHost.settle(300)
        val container = tab.childFragmentManager.findFragmentByTag(QuestionContainerFragment.TAG) as QuestionContainerFragment
        val root = container.requireView()

        // The first visible text of the top child fragment is taken as the question's heading.
        assertEquals("Is the person responsive?", topTexts(container).first())
        Launcher.click(root, "Yes, they respond")
        assertEquals("What is the injury?", topTexts(container).first())
        Launcher.click(topView(container), "Bleeding")
        // back (the system's, then the toolbar's) steps back through the questions; answering
        // again replaces the earlier answer
        container.requireDialog().onBackPressed()
        AppHost.settle(300)
        assertEquals("What is the injury?", topTexts(container).first())
        root.findViewById<View>(R.id.toolbar_back)!!.performClick()
        AppHost.settle(300)
        assertEquals("Is the person responsive?", topTexts(container).first())
        Launcher.click(topView(container), "Yes, they respond")
        Launcher.click(topView(container), "Burn")

        // Answering the last question pushes the result as the newest child fragment.
        val result = container.childFragmentManager.fragments.last() as QuestionResultFragment
        val resultView = result.requireView()
        val recommended = Launcher.visibleTexts(resultView.findViewById<View>(R.id.rv_recommended_content)!!)
        val all = Launcher.visibleTexts(resultView.findViewById<View>(R.id.rv_all_content)!!)
        // Only the item matching the answers is recommended; the remaining items are listed under
        // all content in their own order.
        assertEquals(listOf("Burns"), recommended)
        assertEquals(listOf("Severe bleeding", "Unresponsive"), all)

        Launcher.click(resultView.findViewById<View>(R.id.rv_recommended_content)!!, "Burns")
        val content = container.childFragmentManager.fragments.last() as EmergencyContentFragment
        assertTrue("Cool the burn under running water" in Launcher.visibleTexts(content.requireView()))

        // the device is turned: the sheet keeps its place
        val rotated = AppHost.rotate(activity)
        // The activity is recreated, so the tab and its question container are looked up again
        // instead of reusing the old references.
        val restored = emergencyTab(rotated).childFragmentManager.findFragmentByTag(QuestionContainerFragment.TAG) as QuestionContainerFragment
        assertTrue("Cool the burn under running water" in topTexts(restored))
        // The container's child back stack count after recreation is checked, so the steps taken
        // before the turn are kept rather than rebuilt from the first question.
        assertEquals(4, restored.childFragmentManager.backStackEntryCount)
    }

    private fun openEmergencyTab(): Pair<MainActivity, EmergencyTabFragment> {
        val activity = AppHost.open(MainActivity::class.java)
        AppHost.settle(500)
        // Setting the selected item runs the same navigation as a tap on the Emergency tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomTabNavigation)!!.selectedItemId = R.id.navigation_emergency
        AppHost.settle(500)
        return activity to emergencyTab(activity)
    }

    /**
     * The nav host's first child fragment is taken as the shown tab.
     */
    private fun emergencyTab(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.fragments.first() as EmergencyTabFragment

    private fun shownDialog(fragments: List<Fragment>): DialogFragment =
        fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }

    private fun topView(container: QuestionContainerFragment): View =
        container.childFragmentManager.fragments.last().requireView()

    private fun topTexts(container: QuestionContainerFragment) = Launcher.visibleTexts(topView(container))

    /** The inner button of an FAButtonView (the view that takes its clicks). */
    private fun callButton(card: View, id: Int = R.id.call_view): View =
        card.findViewById<View>(id)!!.findViewById<View>(R.id.button)!!

    /** The list row that holds the text. */
    private fun rowOf(root: View, text: String): View {
        // The failure message lists the texts that were visible, to show what the screen held
        // instead.
        var view: View = Launcher.textView(root, text) ?: error("no \"$text\" in ${Launcher.visibleTexts(root)}")
        // It climbs the parents until it reaches the RecyclerView's direct child, which is the
        // row.
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return view
    }
}
