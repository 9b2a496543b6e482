/*
 * Shows the user's notifications from NotificationsViewModel in a RecyclerView, with a loading
 * indicator, an empty or permission prompt, delete with a snackbar undo, and a bottom sheet with
 * the details of one notification. onCreate binds the layout and registers the loading observer
 * through populateUI, then may open a sheet from intent extras. onResume refetches when
 * notification permission is granted. Each loading emission rebuilds the adapter, and the
 * notifications observer then switches between the list and the empty container before submitting
 * the list.
 */
package com.garmerex.gdpc.fa.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmerex.gdpc.fa.databinding.ActivityNotificationListBinding
import com.garmerex.gdpc.fa.fragments.NotificationDetailsBottomSheetFragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.isNotificationPermissionEnabled
import com.garmerex.gdpc.fa.lib.showSnackBar
import com.garmerex.gdpc.fa.lib.adapters.NotificationsAdapter
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.viewmodels.NotificationsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(HiltBaseActivity::class)
class NotificationListActivity: Hilt_NotificationListActivity() {

    private lateinit var binding : ActivityNotificationListBinding
    /**
     * Scoped to this activity, so its LiveData keeps its values across configuration changes.
     */
    private val model : NotificationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
        val rootView = findViewById<View>(android.R.id.content)!!
        EdgeToEdgeUtils.addBothPaddings(rootView)

        populateUI()

        // Opening happens only when an id extra is present; the parcelable notification is
        // optional and passed as null when absent. A recreated activity keeps its restored sheet.
        if (savedInstanceState == null) intent?.extras?.let { extras ->
            val notification = BundleCompat.getParcelable(
                extras,
                "extra_notification",
                Notification::class.java
            )

            extras.getString("extra_notification_id")?.let { id ->
                openNotification(id, notification)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another view.
        sendEvent(AnalyticsScreenName.NOTIFICATIONS_TAB)

        // Without permission nothing is fetched. updateContainerVisibility then shows the turn-on
        // prompt whenever the list is observed.
        if (isNotificationPermissionEnabled(this)) {
            // Runs on every resume, so enabling permission elsewhere and coming back loads the
            // list.
            model.getNsNotifications(this)
        }
    }

    private fun populateUI(){

        binding.backButton.setOnClickListener { finish() }

        binding.toolbarTitle.text = Localisation.get("NOTIFICATION_TITLE")
        model.loading.observe(this){
            binding.loading.visibility = if(it) View.VISIBLE else View.GONE
            // Each loading value builds a new adapter and notifications observer that keep that
            // value.
            setupAdapter(it)
        }

    }

    /**
     * loading is fixed for this adapter's observer and decides whether an empty list shows the
     * empty state.
     */
    private fun setupAdapter(loading: Boolean) {
        val adapter = NotificationsAdapter(
            onDelete = { notificationId ->
                sendEvent(AnalyticsEventName.NOTIFICATION_DELETE)
                model.deleteNotification(this, notificationId)
                showSnackBar(
                    this,
                    findViewById(android.R.id.content)!!,
                    Localisation.get("NOTIFICATION_DELETED_TITLE"),
                    Localisation.get("UNDO")
                ) {
                    // Undo reverses the delete by id, so it relies on the view model still being
                    // able to restore that notification.
                    sendEvent(AnalyticsEventName.NOTIFICATION_DELETE_UNDO)
                    model.undoDelete(this, notificationId)
                }
            },
            onClick = { notificationId ->
                openNotification(notificationId)
            }
        )
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)

        model.notifications.observe(this) {
            updateContainerVisibility(it, loading)
            // Visibility is set before the list is submitted, so the container matches the new
            // data.
            adapter.submitList(it)
        }
    }

    /**
     * List taps pass only the id. openedFromTray is true on both paths.
     */
    private fun openNotification(notificationId: String, notification: Notification? = null) {
        NotificationDetailsBottomSheetFragment.newInstance(
            notificationId,
            notification = notification,
            openedFromTray = true
        ).show(supportFragmentManager, null)
    }

    /**
     * The permission check comes first, so with permission off the prompt replaces the list even
     * when items exist. Example: permission on, loading true, empty list goes to the else branch
     * and keeps the recycler visible beside the spinner. The same case with loading false shows
     * the "no active notifications" state.
     */
    private fun updateContainerVisibility(notification: List<Notification>?, loading: Boolean) {
        if (!isNotificationPermissionEnabled(this)) {
            binding.emptyState.title.text = Localisation.get("TURN_YOUR_NOTIFICATIONS_ON_TITLE")
            binding.emptyState.subTitle.text = Localisation.get("TURN_YOUR_NOTIFICATIONS_ON_SUBTITLE")
            binding.containerEmpty.visibility = View.VISIBLE
            binding.recyclerview.visibility = View.GONE
        } else if (!loading && (notification.isNullOrEmpty())) {
            binding.emptyState.title.text = Localisation.get("NO_ACTIVE_NOTIFICATIONS_TITLE")
            binding.emptyState.subTitle.text = Localisation.get("NO_ACTIVE_NOTIFICATIONS_SUBTITLE")
            binding.containerEmpty.visibility = View.VISIBLE
            binding.recyclerview.visibility = View.GONE
        } else {
            binding.containerEmpty.visibility = View.GONE
            binding.recyclerview.visibility = View.VISIBLE
        }
    }
}
