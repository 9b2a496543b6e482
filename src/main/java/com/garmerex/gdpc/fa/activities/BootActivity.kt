package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.fragments.DownloadFallbackFragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity showed on app launch to figure out if the user is new or not. If the user is new they
 * will be redirected to the onboarding process otherwise they will be redirected to the main
 * activity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class BootActivity : Hilt_BootActivity() {

    /**
     * Bundles service to see if the bundles are downloaded.
     */
    @Inject
    lateinit var bundlesService: DownloadBundleManager

    /**
     * Repository for fetching the translations.
     */
    @Inject
    lateinit var repository: Repository

    /**
     * Fetching state used for splash screen condition.
     */
    private val fetching: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Install the splash screen
        val splashScreen = installSplashScreen()

        // Check if the user has completed onboarding and if the bundle is downloaded
        val onboardingCompleted = getUserSharedPrefs(this).getBoolean("onboarding_complete", false)
        // Both the onboarding flag and the bundle state are read once here, so a change made while
        // translations are fetching does not affect the route chosen below.
        val isBundlesDownloaded = repository.isBundleComplete()

        // Fetch the translations
        val translations = Localisation.translations
        // Translations count as loaded only if the map is non-empty and at least one value is
        // non-empty; otherwise they are fetched before leaving the splash screen.
        if (!translations.isNullOrEmpty() && translations.values.any { !it.isNullOrEmpty() }) {
            fetching.postValue(false)
        } else {
            // The fetch runs on the IO dispatcher, so the result is sent with postValue rather
            // than value; the observer then runs on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                repository.fetchTranslations()
                fetching.postValue(false)
            }
        }

        // Add splash screen condition
        splashScreen.setKeepOnScreenCondition { fetching.value ?: true }

        // Observe the fetching state
        fetching.observe(this) {
            // Only a false value triggers routing. The splash screen stays up while the value is
            // still null, because the keep-on-screen condition treats null as true.
            if (it.not()) {
                // Check if the user has completed onboarding
                // Open welcome screen if not
                if (onboardingCompleted.not()) {
                    // If there is no shared preference set for Onboarding go to first screen
                    val intent = Intent(this@BootActivity, WelcomeActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                // Since the bundles may not be complete check for them too
                // Open main activity otherwise
                else if(isBundlesDownloaded.not()) {
                    // Show the DownloadFallbackFragment
                    val extraNotification = intent?.extras?.let { bundle ->
                        BundleCompat.getParcelable(bundle, "extra_notification", Notification::class.java)
                    }
                    // The notification extras are passed through so they are not lost when the
                    // user has to wait for bundles to download.
                    val extraNotificationID = intent?.getStringExtra("extra_notification_id")

                    // This branch does not call finish, so BootActivity stays under the fallback
                    // dialog and keeps the notification extras it was started with.
                    val fallbackFragment = DownloadFallbackFragment.newInstance(extraNotificationID, extraNotification)
                    // The fallback only watches the download, so it is started here, forced as
                    // MainActivity does for an incomplete bundle.
                    bundlesService.startBundleDownloading(getUserSharedPrefs(this@BootActivity).nationalSocietyId, true)

                    fallbackFragment.show(supportFragmentManager, "")
                }
                else {
                    // If there is a shared preference set for Onboarding go to main screen
                    val extraNotification = intent?.extras?.let { bundle ->
                        BundleCompat.getParcelable(bundle, "extra_notification", Notification::class.java)
                    }
                    // These are read from the incoming intent before the local val named intent
                    // below shadows it.
                    val extraNotificationID = intent?.getStringExtra("extra_notification_id")

                    // Open the app if onboarding is completed
                    val intent = MainActivity.getIntentFromNotification(this@BootActivity, extraNotification, extraNotificationID)

                    // finish removes BootActivity from the back stack, so pressing back from
                    // MainActivity does not return to the splash screen.
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Companion object.
     */
    companion object {
        /**
         * Builds Intent from given Notification and notificationID, and returns it.
         * @param context App's Context.
         * @param notification Notification requested.
         * @param notificationId The ID of the notification.
         * @return Intent to BootActivity with Extras notification and notification ID.
         */
        fun getIntentFromNotification(
            context: Context,
            notification: Notification?,
            notificationId: String?
        ): Intent {

            // Each extra is added only when it is non-null, so the reader receives null for a
            // missing one rather than a stored null value.
            return Intent(context, BootActivity::class.java).apply {
                // Notification ID (optional): is for 'opened' status
                notificationId?.let {
                    putExtra("extra_notification_id", it)
                }

                // Notification (optional): for navigation on click
                notification?.let {
                    putExtra("extra_notification", it)
                }
            }
        }
    }
}
