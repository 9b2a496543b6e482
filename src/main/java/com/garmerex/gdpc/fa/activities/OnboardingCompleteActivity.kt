/*
 * Shows the closing onboarding screen: PlanCompletedFragment in the container, plus a finish
 * button that opens the download fallback sheet. The injected DownloadBundleManager is asked to
 * retry downloading when connectivity returns after a loss. A loss shows a sheet the user cannot
 * dismiss. Back closes the activity directly instead of popping the plan fragment.
 */
package com.garmerex.gdpc.fa.activities

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ActivityOnboardingCompleteBinding
import com.garmerex.gdpc.fa.fragments.ConnectionLostFragment
import com.garmerex.gdpc.fa.fragments.DownloadFallbackFragment
import com.garmerex.gdpc.fa.fragments.PlanCompletedFragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerex.gdpc.fa.lib.utils.InternetAwareBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(InternetAwareBaseActivity::class)
class OnboardingCompleteActivity : Hilt_OnboardingCompleteActivity() {
    override fun connectivityAvailable() {
        // The retry runs only if the connection-lost sheet is currently shown, which
        // connectivityLost guarantees after a loss.
        supportFragmentManager.findFragmentByTag(ConnectionLostFragment::class.java.name)?.let {
            (it as BottomSheetDialogFragment).dismiss()
            bundlesService.retryDownloading()
        }
    }

    override fun connectivityLost() {
        ConnectionLostFragment().apply {
            // Because the sheet cannot be cancelled, it stays up until connectivityAvailable
            // dismisses it.
            isCancelable = false
        }.show(supportFragmentManager, ConnectionLostFragment::class.java.name)
    }

    lateinit var binding: ActivityOnboardingCompleteBinding

    @Inject
    lateinit var bundlesService: DownloadBundleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(EdgeToEdgeUtils) { this@OnboardingCompleteActivity.enableEdgeToEdgeWhiteIcons() }

        val root = findViewById<View>(android.R.id.content)!!
        EdgeToEdgeUtils.addBothPaddings(root)

        // This replace runs on every onCreate, including recreation, and adds a back stack entry.
        // The back callback below finishes the activity, so the entry is never popped by the back
        // button.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, PlanCompletedFragment())
            .addToBackStack("PlanCompletedFragment")
            .commit()

        binding.finishButton.setOnClickListener {
            DownloadFallbackFragment().show(supportFragmentManager, DownloadFallbackFragment::class.java.name)
        }
        binding.finishButton.setTitle(Localisation.get("PLAN_CREATED_BUTTON_LABEL"))

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }
}
