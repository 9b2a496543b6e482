/*
 * Drives the notification inbox with Robolectric. An onboarded user with a saved London location
 * opens it from the main screen's bell, deletes a row and brings it back with the snackbar action,
 * then opens a notification's details sheet and follows its internal link. Finally both rows are
 * deleted to reach the empty state. The private helpers read the inbox's RecyclerView children, so
 * they see only rows that are laid out, and they report none while the list is hidden. Each click
 * is followed by AppHost.settle before anything is checked.
 */
package com.garmerex.gdpc.fa

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.activities.NotificationListActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.fragments.NotificationDetailsBottomSheetFragment
import com.garmerex.gdpc.fa.lib.models.Location
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification inbox, opened from the main screen's bell, and a notification's details.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {

    @Test
    fun inboxShowsTheAreasNotificationsNewestFirstDeletesWithUndoAndOpensDetails() {
        AppHost.onboardedUser()
        // the user is in London: the society's London notification is shown, its Edinburgh one not
        getUserSharedPrefs(AppHost.app).saveDeviceLocation(Location(51.5, -0.12))
        val main = Launcher.launch("inbox")
        main.findViewById<View>(R.id.notification_button)!!.performClick()
        val inbox = AppHost.nextActivity() as NotificationListActivity
        AppHost.settle(2_000)

        assertEquals(listOf("Heatwave in London", "Summer safety"), rowTitles(inbox))

        // Deleting removes the row at once, and the Material snackbar that follows offers the undo
        // tapped below.
        row(inbox, "Heatwave in London").findViewById<View>(R.id.deleteButton)!!.performClick()
        AppHost.settle(2_000)
        assertEquals(listOf("Summer safety"), rowTitles(inbox))
        // snackbar_action is the Material library's id for the snackbar's action button, so this
        // is the undo of the delete above.
        inbox.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        AppHost.settle(2_000)
        assertEquals(listOf("Heatwave in London", "Summer safety"), rowTitles(inbox))

        // A click on the row itself, not its delete button, opens the details bottom sheet.
        row(inbox, "Summer safety").performClick()
        AppHost.settle(2_000)
        val details = sheet(inbox)
        val texts = Launcher.visibleTexts(details.requireView())
        println("[inbox] details: $texts")
        assertTrue(texts.containsAll(listOf("Summer safety", "Stay safe at the beach and in parks.",
            "Learn how to stop bleeding before your next day out.", "Open the topic", "Read more")))
        assertTrue(texts.any { it.startsWith("Issued ") })
        // The image view being visible shows that the notification's image slot is used.
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.image_notification)!!.visibility)
        // opened from the inbox, not from a push: nothing is marked read
        assertTrue(AppHost.server.readNotificationIds().isEmpty())

        // The internal link is a custom view, so the click goes to its inner R.id.button.
        details.requireView().findViewById<View>(R.id.button_internal_link)!!.findViewById<View>(R.id.button)!!.performClick()
        // nextStartedActivity takes the intent the link started from the shadow application's
        // queue.
        assertEquals(TopicActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)

        // both deleted: the empty state
        details.dismiss()
        // The details sheet is dismissed, and the rows are looked up again because the list may
        // have rebound its children.
        row(inbox, "Heatwave in London").findViewById<View>(R.id.deleteButton)!!.performClick()
        AppHost.settle(2_000)
        row(inbox, "Summer safety").findViewById<View>(R.id.deleteButton)!!.performClick()
        AppHost.settle(2_000)
        // The empty state is read from the whole window, since rows() returns nothing once the
        // list is hidden.
        assertTrue("No notifications" in Launcher.visibleTexts(inbox.window.decorView))
    }

    private fun rows(inbox: NotificationListActivity): List<View> {
        val list = inbox.findViewById<RecyclerView>(R.id.recyclerview)!!
        // A hidden list yields no rows, so rowTitles gives an empty list rather than stale
        // children.
        if (list.visibility != View.VISIBLE) return listOf()
        // childCount counts only the attached child views, not every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rowTitles(inbox: NotificationListActivity) =
        rows(inbox).map { it.findViewById<android.widget.TextView>(R.id.title)!!.text.toString() }

    /**
     * first throws if no laid-out row has that title.
     */
    private fun row(inbox: NotificationListActivity, title: String) =
        rows(inbox).first { it.findViewById<android.widget.TextView>(R.id.title)!!.text == title }

    /**
     * single throws unless exactly one details sheet is attached, so the sheet has to be dismissed
     * before another is opened.
     */
    private fun sheet(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NotificationDetailsBottomSheetFragment>().single()
}
