/*
 * Drives the message-handling service directly and checks the results through the fake server that
 * AppHost exposes and through the shadow notification manager. The token test calls onNewToken,
 * then reads back the stored preference and the last device the server registered. The push test
 * posts two messages and follows each notification's tap through the app's activities. It then
 * reads the details bottom sheet and the server's list of read ids. The two messages must run in
 * this order, because the read ids build up across both taps and the second assert expects "1"
 * before "2".
 */
package com.garmerex.gdpc.fa

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garmerex.gdpc.fa.activities.BootActivity
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.fragments.NotificationDetailsBottomSheetFragment
import com.garmerex.gdpc.fa.lib.services.MessageHandlingService
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push message becomes a local notification that opens its details; a new token registers
 * the device with the server.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun newTokenRegistersTheDevice() {
        // The asserts below expect society and language ids of "1" in the device record, and this
        // onboarded state has to supply them.
        AppHost.onboardedUser()
        // create() runs the service's onCreate, so the instance can take callbacks without being
        // bound.
        val service = Robolectric.buildService(MessageHandlingService::class.java).create().get()

        service.onNewToken("fcm-token-1")
        // Settling lets any work that onNewToken started finish before the preference and the
        // server are read.
        AppHost.settle(2_000)

        assertEquals("fcm-token-1", getUserSharedPrefs(AppHost.app).notificationToken)
        // last() takes the most recent registration, so any earlier registration during setup does
        // not affect the asserts.
        val device = AppHost.server.registeredDevices().last()
        assertEquals("fcm-token-1", device.get("token").asString)
        assertEquals("robolectric-device", device.get("device_id").asString)
        assertEquals("1", device.get("national_society_id").asString)
        assertEquals("1", device.get("language_id").asString)
    }

    @Test
    fun pushOpensItsNotificationMarksItReadAndRoutesToItsTab() {
        AppHost.onboardedUser()
        val manager = AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must already exist before any push, since the second notification is checked
        // against it.
        assertNotNull(manager.getNotificationChannel("default"))
        val service = Robolectric.buildService(MessageHandlingService::class.java).create().get()

        // the message carries the notification: its details show without a fetch
        service.onMessageReceived(message(
            "id" to "1", "national_society_id" to "1", "title" to "Summer safety",
            "description" to "Stay safe at the beach and in parks.", "content" to "Learn how to stop bleeding.",
            "sending_at" to "2024-06-01T09:30:00.000000Z",
        ))
        // posted() picks the notification by title, and tap() follows its intent to the
        // MainActivity that ends the chain.
        var main = tap(posted(manager, "Summer safety"))
        assertTrue(Launcher.visibleTexts(sheet(main).requireView()).containsAll(listOf("Summer safety", "Learn how to stop bleeding.")))
        // Opening the details of message "1" leaves exactly that id in the server's read list.
        assertEquals(listOf("1"), AppHost.server.readNotificationIds())

        // FCM carries every value as a string, so an area cannot become a MultiPolygonArea: the
        // service falls back to the raw title and id, and the details are fetched by id
        service.onMessageReceived(message(
            "id" to "2", "national_society_id" to "1", "title" to "Heatwave in London",
            "description" to "High temperatures are expected this week.",
            "areas" to """{"type":"MultiPolygon","coordinates":[[[[-0.51,51.28],[0.33,51.28],[0.33,51.69],[-0.51,51.28]]]]}""",
        ))
        val posted = posted(manager, "Heatwave in London")
        assertEquals("default", posted.channelId)
        main = tap(posted)
        val texts = Launcher.visibleTexts(sheet(main).requireView())
        println("[push] details: $texts")
        // These texts are not in the message's data, so they can only come from the details
        // fetched by id.
        assertTrue(texts.containsAll(listOf("Heatwave in London",
            "Drink water, stay in the shade and check on older neighbours.", "See emergency advice")))
        // The read ids keep their order, so this also shows that "2" was added after "1".
        assertEquals(listOf("1", "2"), AppHost.server.readNotificationIds())

        // its internal link routes to the Emergency tab
        sheet(main).requireView().findViewById<View>(R.id.button_internal_link)!!.findViewById<View>(R.id.button)!!.performClick()
        // The link starts a new MainActivity rather than switching tabs in place, so the test
        // builds that activity from the started intent, parcelled, and checks its selected tab.
        val routed = Robolectric.buildActivity(MainActivity::class.java, parcelled(shadowOf(AppHost.app).nextStartedActivity)).setup().get()
        AppHost.settle(1_000)
        assertEquals(R.id.navigation_emergency, routed.findViewById<BottomNavigationView>(R.id.bottomTabNavigation)!!.selectedItemId)
    }

    /**
     * single() fails when no notification has the title or when more than one does.
     */
    private fun posted(manager: NotificationManager, title: String) =
        shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle == title }

    /**
     * Every data value is a String, as FCM delivers it. The sender string is only the address that
     * the builder needs.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("fa@fcm.googleapis.com").setData(mapOf(*data)).build()

    /** Taps the notification: its intent reaches the app as a parcel, and the app's activities follow. */
    private fun tap(notification: android.app.Notification): MainActivity {
        // savedIntent is the intent wrapped by the notification's PendingIntent, and a tap must
        // enter the app through BootActivity.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(BootActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(BootActivity::class.java, parcelled(intent)).setup()
        var activity: Activity? = null
        // Each settle lets the current activity start the next one. The loop stops when nothing
        // more is pending and returns the last activity started. If that activity is not a
        // MainActivity, or if BootActivity started nothing and it is still null, the cast fails.
        while (true) {
            AppHost.settle(3_000)
            activity = AppHost.nextActivity() ?: return activity as MainActivity
        }
    }

    /** The intent as another process receives it. */
    private fun parcelled(intent: Intent): Intent {
        // Writing the intent to a Parcel and reading it back drops anything that cannot be
        // parcelled, as a real tap would.
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // The parcel is rewound to position 0 before reading, and it is recycled only after the
        // copy has been created from it.
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * single() fails unless exactly one details sheet is attached to the activity.
     */
    private fun sheet(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NotificationDetailsBottomSheetFragment>().single()
}
