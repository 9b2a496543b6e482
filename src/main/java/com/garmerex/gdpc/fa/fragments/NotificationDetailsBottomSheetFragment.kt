/*
 * Shows one notification in a bottom sheet: title, description, content, issue time, an optional
 * image and up to three link buttons. newInstance stores the ID, an optional notification and two
 * flags as arguments, and onViewCreated reads them back. It then shows the passed notification at
 * once, or fetches it by ID from the repository. It closes with a toast when the ID is empty or
 * nothing comes back. After displaying, it marks the notification as read only when it was opened
 * from a push notification.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentNotificationDetailsBottomSheetBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.openLink
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.services.contentpage.ContentPageHandler
import com.garmerex.gdpc.fa.lib.utils.DateTimeUtils
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetFragment::class)
class NotificationDetailsBottomSheetFragment : Hilt_NotificationDetailsBottomSheetFragment() {

    companion object {

        /**
         * Extra args passed in to the fragment.
         */
        private const val ARG_NOTIFICATION_ID: String = "argument_notification_id"
        private const val ARG_NOTIFICATION: String = "argument_notification"
        /**
         * Both flags are stored unconditionally, and onViewCreated reads them back with a default
         * of false, so a missing key or missing arguments means "not opened from there".
         */
        private const val ARG_NOTIFICATION_OPENED_FROM_PN = "argument_notification_opened_from_pn"
        private const val ARG_NOTIFICATION_OPENED_FROM_TRAY = "argument_notification_opened_from_tray"

        /**
         * Creates an instance of the fragment.
         */
        fun newInstance(notificationId: String,
                        notification: Notification? = null,
                        openedFromPushNotification: Boolean = false,
                        openedFromTray: Boolean = false): NotificationDetailsBottomSheetFragment {
            val fragment = NotificationDetailsBottomSheetFragment()
            val bundle = Bundle()
            bundle.putString(ARG_NOTIFICATION_ID, notificationId)
            // The notification is stored only when given, so reading it back yields null and
            // onViewCreated falls back to loading it by ID.
            if (notification != null)
                bundle.putParcelable(ARG_NOTIFICATION, notification)
            bundle.putBoolean(ARG_NOTIFICATION_OPENED_FROM_PN, openedFromPushNotification)
            bundle.putBoolean(ARG_NOTIFICATION_OPENED_FROM_TRAY, openedFromTray)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Binding.
     */
    private var binding: FragmentNotificationDetailsBottomSheetBinding? = null

    /**
     * Hilt fills this and manifest before onViewCreated uses them; reading either before injection
     * throws.
     */
    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var manifest: Manifest

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is kept in a nullable field so displayNotification can detect a missing view
        // and return instead of crashing.
        this.binding = FragmentNotificationDetailsBottomSheetBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding?.closeButton?.setOnClickListener { dismiss() }

        // A missing key yields the "" default and missing arguments yield null; both count as no
        // ID and close the sheet.
        val notificationId: String? = this.arguments?.getString(ARG_NOTIFICATION_ID, "")
        if (notificationId.isNullOrEmpty()) {
            this.dismissWithError()
            return
        }

        val notification: Notification? = this.arguments
            ?.let { BundleCompat.getParcelable(it, ARG_NOTIFICATION, Notification::class.java) }
        val openedFromPushNotification: Boolean =
            arguments?.getBoolean(ARG_NOTIFICATION_OPENED_FROM_PN, false) ?: false
        val openedFromTray: Boolean =
            arguments?.getBoolean(ARG_NOTIFICATION_OPENED_FROM_TRAY, false) ?: false

        // A passed-in notification skips the repository fetch entirely; marking as read then runs
        // in the fragment's lifecycleScope rather than the view's.
        if (notification != null) {
            this.displayNotification(notification, notificationId, openedFromTray)
            if (openedFromPushNotification)
                this.lifecycleScope.launch { this@NotificationDetailsBottomSheetFragment.repository.markNotificationAsRead(notificationId) }
            return
        }

        // The fetch runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // first; marking as read happens only after the data has been displayed.
        this.viewLifecycleOwner.lifecycleScope.launch {
            val notificationData: Notification? = this@NotificationDetailsBottomSheetFragment.repository.getNotification(notificationId).data

            // A result whose data is null is treated as a load failure, whatever else the result
            // holds.
            if (notificationData == null) {
                this@NotificationDetailsBottomSheetFragment.dismissWithError()
                return@launch
            }

            this@NotificationDetailsBottomSheetFragment.displayNotification(notificationData, notificationId, openedFromTray)
            if (openedFromPushNotification)
                this@NotificationDetailsBottomSheetFragment.repository.markNotificationAsRead(notificationId)
        }
    }

    /**
     * Display the notification data.
     *
     * @param notification Notification object.
     * @param notificationId ID of the notification.
     * @param openedFromTray Whether the notification was opened from tray.
     */
    private fun displayNotification(notification: Notification, notificationId: String, openedFromTray: Boolean) {
        // This guard covers a call after the view is gone, leaving the sheet untouched.
        if (this.binding == null)
            return

        // Content replaces the progress indicator as soon as there is data to show.
        this.binding!!.containerContent.visibility = View.VISIBLE
        this.binding!!.containerProgress.visibility = View.GONE

        // Set texts.
        this.binding!!.textTitle.text = notification.title
        this.binding!!.textDescription.text = notification.description
        this.binding!!.textContent.text = notification.content

        // Set the time of issue.
        val sentAtTime = notification.sentAtTime
        val country = getUserSharedPrefs(this.binding!!.root.context).getString("country", null)
        // The issue time needs both a send time and a stored "country" preference; otherwise the
        // row is hidden. For example, app language "en" with country "GB" gives locale en_GB for
        // formatting the time difference.
        if (sentAtTime != null && country != null) {
            this.binding!!.textTimeIssued.visibility = View.VISIBLE
            val locale = Locale(Localisation.appLanguage, country)
            this.binding!!.textTimeIssued.text = "${Localisation.get("NOTIFICATION_ISSUED")} ${DateTimeUtils.getDisplayTimeDifferenceFromNow(sentAtTime, locale)}"
        } else {
            this.binding!!.textTimeIssued.visibility = View.GONE
        }

        // Load the image.
        if (notification.image.isNullOrBlank()) {
            this.binding!!.imageNotification.visibility = View.GONE
        } else {
            this.binding!!.imageNotification.visibility = View.VISIBLE
            // The placeholder drawable is resolved against the current theme and passed to
            // loadImage with the image URL.
            MediaContent.loadImage(
                this.binding!!.imageNotification,
                notification.image,
                ResourcesCompat.getDrawable(this.binding!!.root.resources, R.drawable.placeholder, this.binding!!.root.context.theme)
            )
        }

        // Configure buttons.
        val buttons = sequenceOf(
            this.binding!!.buttonInternalLink,
            this.binding!!.buttonFirstExternalLink,
            this.binding!!.buttonSecondExternalLink
        )

        this.binding!!.buttonInternalLink.apply {
            val contentPageHandler = ContentPageHandler(
                notification.internalLinkUrl,
                this@NotificationDetailsBottomSheetFragment.manifest,
                null
            )

            // The internal link button is shown only when the handler can build an intent for this
            // notification. A click builds the intent again with the button's context and adds the
            // tray flag as an extra.
            if (contentPageHandler.getIntent(this.context, notification, notificationId) != null) {
                this.visibility = View.VISIBLE
                this.setTitle(notification.internalLinkTitle)
                this.setOnClickListener { button ->
                    val intent = contentPageHandler.getIntent(button.context, notification, notificationId)
                    intent?.putExtra("extra_return_notification_to_tray", openedFromTray)
                    button.context.startActivity(intent)
                }
            } else {
                this.visibility = View.GONE
            }
        }

        this.binding!!.buttonFirstExternalLink.apply {
            // The title and click listener are set even when the button is hidden, so only
            // visibility depends on the URL.
            this.visibility = if (notification.firstExternalLinkUrl.isNullOrEmpty())
                View.GONE
            else View.VISIBLE
            this.setTitle(notification.firstExternalLinkTitle)
            this.setOnClickListener { button -> openLink(button.context, notification.firstExternalLinkUrl) }
        }

        // Set links.
        this.binding!!.buttonSecondExternalLink.apply {
            this.visibility = if (notification.secondExternalLinkUrl.isNullOrEmpty())
                View.GONE
            else View.VISIBLE
            this.setTitle(notification.secondExternalLinkTitle)
            this.setOnClickListener { button -> openLink(button.context, notification.secondExternalLinkUrl) }
        }

        // Show buttons if any of them exist.
        this.binding!!.containerButtons.visibility = if (buttons.any { it.visibility == View.VISIBLE })
            View.VISIBLE
        else View.GONE

        // An analytics event with the notification title is sent on every successful display, from
        // either path.
        sendEvent(AnalyticsScreenName.NOTIFICATION_TITLE, notification.title)
    }

    /**
     * Show an error message to the user and then close the dialog.
     */
    private fun dismissWithError() {
        // When the fragment is no longer attached, context is null and the toast is skipped, but
        // dismiss is still called.
        val context = this.context
        if (context != null) {
            Toast.makeText(
                context,
                Localisation.get("NOTIFICATION_FAILED_TO_LOAD"),
                Toast.LENGTH_LONG
            ).show()
        }
        this.dismiss()
    }
}
