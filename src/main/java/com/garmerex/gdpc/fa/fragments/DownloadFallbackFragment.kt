/*
 * Shows a content-bundle download screen in a bottom sheet and mirrors the download manager's
 * progress on a progress bar. newInstance keeps an optional completion callback on the instance
 * and puts any notification details into the arguments. onViewCreated fills in the texts and
 * starts observing the manager's state and progress. On DOWNLOADED it saves a flag in user prefs
 * and then either runs the callback or restarts MainActivity with the stored notification. On
 * ERROR, when a connection is known to exist or cannot be checked, it shows a MaintenanceFragment
 * whose retry asks the manager to download again.
 */
package com.garmerex.gdpc.fa.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.databinding.FragmentDownloadFallbackBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager
import com.garmerex.gdpc.fa.lib.utils.InternetAwareBaseActivity
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetFragment::class)
class DownloadFallbackFragment : Hilt_DownloadFallbackFragment() {

    // region Properties
    // region Normal properties
    var binding: FragmentDownloadFallbackBinding? = null

    /**
     * Hilt fills this when the fragment attaches, so it is set before checkBundleDownloaded reads
     * it in onViewCreated.
     */
    @Inject
    lateinit var bundlesService: DownloadBundleManager

    /**
     * Kept only as a field, not in the arguments; when it is null, finishing falls back to
     * finishOnboarding.
     */
    private var onFinish: (() -> Unit)? = null
    // endregion Normal properties
    // endregion Properties

    companion object {
        /**
         * @param onFinish action to take once content is downloaded and ready
         */
        fun newInstance(
            notificationId: String? = null,
            notification: Notification? = null,
            onFinish: (() -> Unit)? = null
        ): DownloadFallbackFragment {
            val fragment = DownloadFallbackFragment()
            fragment.onFinish = onFinish
            // Null values are left out of the bundle, so finishOnboarding reads them back as null.
            fragment.arguments = Bundle().apply {
                notificationId?.let { putString("argument_notification_id", it) }
                notification?.let { putParcelable("argument_notification", it) }
            }
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on each resume, and returning true for back consumes the key
        // so the dialog's default dismissal does not run.
        this.dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // disable back button and exit app
                    this.dismiss()
                    // This closes the host activity and the activities below it in the task that
                    // share its affinity.
                    requireActivity().finishAffinity()
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadFallbackBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When Localisation returns an empty string for a key, the fixed English text is used
        // instead.
        binding?.let { b ->
            b.title.text =
                Localisation.get("BUNDLE_DOWNLOAD_TITLE")
                    .ifEmpty { "Downloading first aid content..." }
            b.subtitle.text =
                Localisation.get("BUNDLE_DOWNLOAD_SUBTITLE")
                    .ifEmpty { "This may take a few minutes depending on your connection" }
        }
        checkBundleDownloaded()
        sendEvent(AnalyticsScreenName.BUNDLE_DOWNLOADING)
    }

    private fun checkBundleDownloaded() {
        // The fragment is the lifecycle owner, so these callbacks stop once the fragment is
        // destroyed.
        bundlesService.bundleState.observe(this) { state ->
            Log.d("TESTING", "Checking download state: ${state.state}")
            if (state.state == DownloadBundleManager.BundlesDataState.State.DOWNLOADED) {
                activity?.let { getUserSharedPrefs(it) }?.saveIsBundleDownloaded(true)
                // The elvis branch runs only when onFinish is null, because invoking a Unit
                // function yields a non-null Unit.
                onFinish?.invoke() ?: finishOnboarding()
            } else if (state.state == DownloadBundleManager.BundlesDataState.State.ERROR) {
                // offline errors are left to the internet-aware activity
                val internetActivity = activity as? InternetAwareBaseActivity
                // When the host is not an InternetAwareBaseActivity, connectivity cannot be
                // checked, so the maintenance screen is shown anyway.
                if (internetActivity == null || internetActivity.isConnectionAvailable) {
                    MaintenanceFragment().apply {
                        retryFunc = {
                            bundlesService.retryDownloading()
                        }
                    }.show(parentFragmentManager, "")
                }
            }
        }
        // toInt truncates the fraction, so for example 42.9 becomes 42 on the bar.
        bundlesService.progress.observe(this) { progress ->
            binding?.progressBar?.progress = progress.toInt()
        }
    }

    private fun finishOnboarding() {
        val notificationId =
            arguments?.getString("argument_notification_id", null)
        // BundleCompat reads the typed parcelable the same way on old and new API levels.
        val notification = arguments?.let {
            BundleCompat.getParcelable(
                it,
                "argument_notification",
                Notification::class.java
            )
        }
        activity?.let {
            val intent = MainActivity.getIntentFromNotification(it, notification, notificationId)
            // CLEAR_TASK combined with NEW_TASK empties the current task, so MainActivity becomes
            // its root and back cannot return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            activity?.finish()
        }
    }
}
