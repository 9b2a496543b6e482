/*
 * Shows the completion screen for the first personalised plan. It inflates the view binding,
 * applies edge-to-edge padding and white icons, and fills in the localised text. On creation it
 * also shows and plays the animation, records the first plan as completed and cancels the
 * topic-not-finished alarms. Both buttons go through finishActivity, while screenshot automation
 * may instead close the screen with a result code.
 */
package com.garmerex.gdpc.fa.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.databinding.ActivityPpCompletedBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.disappearOnFinish
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy

/**
 * Activity that shows the completion of the first Personalised Plan.
 */
class PPCompleteActivity : AppCompatActivity() {

	/**
	 * Assigned in onCreate before any view is touched; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: ActivityPpCompletedBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityPpCompletedBinding.inflate(layoutInflater)
		setContentView(binding.root)

		with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
		// Padding is applied to binding.root, so this must come after inflation.
		EdgeToEdgeUtils.addBothPaddings(binding.root)

		binding.title.text = Localisation.get("PLAN_COMPLETION_TITLE")
		binding.subtitle.text = Localisation.get("PLAN_COMPLETION_SUBTITLE")
		binding.body.text = Localisation.get("PLAN_COMPLETION_INFORMATION")
		binding.nextButton.setTitle(Localisation.get("PLAN_COMPLETION_BUTTON_TITLE"))

		binding.nextButton.setOnClickListener { finishActivity() }
		binding.closeButton.setOnClickListener { finishActivity() }

		// Auto-hide animation, then record completion
		binding.animation.visibility = View.VISIBLE
		binding.animation.playAnimation()
		binding.animation.disappearOnFinish()
		// This runs on every onCreate, so the flag is saved again if the activity is recreated.
		GlobalSharedPrefs.userPrefs.saveFirstPlanCompleted()

		AutomationAlarmHandler.cancelTopicNotFinished(this)

		// Passes finish as a callback for the screenshot automation; the result code 100 is set
		// before finish, which hands it to the caller.
		ScreenshotAutomationStrategy.onPlanCompletedScreenShowed(this, lifecycleScope) {
			setResult(100)
			finish()
		}
	}

	override fun onResume() {
		super.onResume()
		// onResume runs each time the screen returns to the foreground, so one instance can send
		// this event more than once.
		sendEvent(AnalyticsScreenName.PERSONALISED_PLAN_COMPLETE)
	}

	private fun finishActivity() {
		// This opens MainActivity on the "PROFILE" tab, then finishes this activity so it leaves
		// the back stack.
		val intent = Intent(this, MainActivity::class.java)
		intent.putExtra("selectedTab", "PROFILE")
		startActivity(intent)
		finish()
	}


}
