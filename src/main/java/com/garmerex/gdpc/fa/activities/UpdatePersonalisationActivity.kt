/*
 * Hosts a screen for editing personalisation choices. It puts PersonalisationFragment in the
 * fragment container, shows a bottom sheet that stays expanded and cannot be dragged, and enables
 * the continue button only while the OnboardingViewModel's continueButtonEnabled is true. The
 * boolean extra set by getIntent decides whether the first continue tap swaps in
 * PlanCompletedFragment or just closes the activity. The toolbar action always closes the screen,
 * and it calls clearPersonalisedTag first only while the completed fragment is absent.
 */
package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ActivityUpdatePersonalisationBinding
import com.garmerex.gdpc.fa.fragments.PersonalisationFragment
import com.garmerex.gdpc.fa.fragments.PlanCompletedFragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The AppCompatActivity argument pairs with extending the generated Hilt_ base class, which lets
 * viewModels() supply the injected OnboardingViewModel.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class UpdatePersonalisationActivity : Hilt_UpdatePersonalisationActivity() {

  // Properties
  private var showCompletedScreen = false

  // UI
  lateinit var binding: ActivityUpdatePersonalisationBinding

  // ViewModel
  private val model: OnboardingViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Defaults to false when the extra is missing, so a plain launch closes on the first continue
    // tap.
    showCompletedScreen = intent.getBooleanExtra(EXTRA_INFO, false)

    binding = ActivityUpdatePersonalisationBinding.inflate(layoutInflater)
    setContentView(binding.root)
    with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
    val root = findViewById<View>(android.R.id.content)!!
    EdgeToEdgeUtils.addBothPaddings(root)

    // No back stack entry is added here, so system back from the first fragment leaves the
    // activity.
    supportFragmentManager.beginTransaction()
      .replace(R.id.fragment, PersonalisationFragment())
      .commit()

    binding.continueButton.setTitle(Localisation.get("DONE_BUTTON"))
    binding.continueButton.setOnClickListener {
      sendEvent(AnalyticsEventName.PERSONALISED_PLAN_UPDATE_PREFERENCES)
      // The tag lookup limits the completed screen to one showing. With the flag true, tap one
      // shows PlanCompletedFragment and tap two reaches finish().
      if (showCompletedScreen && supportFragmentManager.findFragmentByTag("PlanCompletedFragment") == null) {
        // Adding to the back stack lets system back return to PersonalisationFragment.
        supportFragmentManager.beginTransaction()
          .replace(R.id.fragment, PlanCompletedFragment(), "PlanCompletedFragment")
          .addToBackStack("PlanCompletedFragment")
          .commit()
      } else {
        finish()
      }
    }

    binding.toolbarAction.setOnClickListener {
      // Once the completed fragment is showing, closing keeps the personalised tag.
      if (supportFragmentManager.findFragmentByTag("PlanCompletedFragment") == null) {
        model.clearPersonalisedTag()
      }
      finish()
    }

    // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
    model.continueButtonEnabled.observe(this) { isEnabled ->
      binding.continueButton.isEnabled = isEnabled
    }

    initBottomSheetBehavior()
  }

  override fun onResume() {
    super.onResume()

    // Sent from onResume, so it fires on every return to the foreground, not only on creation.
    sendEvent(AnalyticsScreenName.PERSONALISED_PLAN_UPDATE_PREFERENCES)
  }

  // Private methods
  private fun initBottomSheetBehavior() {
    // BottomSheetBehavior.from throws if detailContainer's layout params carry no
    // BottomSheetBehavior.
    val sheetBehavior = BottomSheetBehavior.from(binding.detailContainer)
    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    sheetBehavior.skipCollapsed = true
    sheetBehavior.isHideable = false
    sheetBehavior.isDraggable = false
  }

  // Companion functions
  companion object {

    private const val EXTRA_INFO = "extra_info"

    fun getIntent(context: Context, showCompletedScreen: Boolean): Intent {
      return Intent(context, UpdatePersonalisationActivity::class.java).also {
        it.putExtra(EXTRA_INFO, showCompletedScreen)
      }
    }
  }
}
