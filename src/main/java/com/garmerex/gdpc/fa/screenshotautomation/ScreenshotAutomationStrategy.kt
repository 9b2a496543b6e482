/*
 * Drives a fixed walk through the app that saves a PNG screenshot of each of several screens,
 * gated on every hook by a user preference. onLearnScreen must run first: it stores weak
 * references to the main activity and the manifest, which the private steps later use to start the
 * story, quiz and plan-complete activities or to navigate. Each public hook takes a scope and
 * callbacks from its screen, waits a fixed delay, acts or captures, and then starts the next step.
 * The chain continues only when the next screen calls its own hook, and it stops silently if a
 * reference has been cleared or a lookup fails.
 */
package com.garmerex.gdpc.fa.screenshotautomation

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.PPCompleteActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.TextQuestionManager
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Being an object, its state lives for the whole process and is shared by every activity that
 * calls into it.
 */
object ScreenshotAutomationStrategy {

	private const val PERMISSION_REQUEST_CODE = 100

	/**
	 * Weak references let the MainActivity and Manifest be garbage collected; every later step
	 * rereads them and returns if they are gone.
	 */
	private var wMainActivity: WeakReference<MainActivity>? = null
	private var wManifest: WeakReference<Manifest>? = null

	private fun getMainActivity(): MainActivity? = wMainActivity?.get()

	private var changeLanguageLogicAutomation: ChangeLanguageLogicAutomation? = null

	/**
	 * A getter, so the preference is read again on each hook, and turning it off stops the chain
	 * at the next step.
	 */
	private val isScreenshotMechanismEnabled get() = GlobalSharedPrefs.userPrefs.screenshotAutomationEnabled

	fun onLearnScreen(activity: MainActivity, scope: LifecycleCoroutineScope, manifest: Manifest) {
		if (!isScreenshotMechanismEnabled)
			return

		wMainActivity = WeakReference(activity)
		wManifest = WeakReference(manifest)

		// The one-second delay gives the screen time to lay out before capture; the LearnScreen
		// file name then becomes, for example, en_LearnScreen.png.
		scope.launch {
			delay(1_000)
			logEvent("onLearnScreen")
			takeScreenshot(activity, getScreenshotFileName("LearnScreen", activity)) {
				logEvent("onLearnScreen - screenshot taken")
				onOpenStoryScreen()
			}
		}
	}

	private fun onOpenStoryScreen() {
		if (!isScreenshotMechanismEnabled) return

		val ctx = wMainActivity?.get()
		if (ctx == null) {
			logEvent("error: onOpenStoryScreen - MainActivity is null")
			return
		}

		val manifest = wManifest?.get()
		if (manifest == null) {
			logEvent("error: onOpenStoryScreen - Manifest is null")
			return
		}

		// Looks up a single story by a fixed UUID; if the manifest lacks it, the chain ends here
		// with only a log line.
		val story = manifest.getStories(listOf("ca7885b5-e5a2-42e6-a064-405624015674")).firstOrNull()
		if (story == null) {
			logEvent("error: onOpenStoryScreen - STORY IS ABSENT")
			return
		}

		// The story must belong to some topic's contentItems; with no such topic, nothing is
		// started and nothing is logged.
		val topic = manifest.allTopics.firstOrNull { topic -> story.getUUID() in topic.contentItems }
		if (topic != null)
			ctx.startActivity(StoryActivity.getIntent(ctx, story, topic, emptyList(), true))
	}

	fun onStoryTitleScreenOpened(scope: LifecycleCoroutineScope, onNextClick: () -> Unit) {
		if (!isScreenshotMechanismEnabled) return

		scope.launch {
			delay(1_000)
			onNextClick()
		}
	}

	fun onOpenStoryPage(
		activity: Activity,
		viewPager: ViewPager2,
		scope: LifecycleCoroutineScope,
		onScreenShotTaken: () -> Unit
	) {
		if (!isScreenshotMechanismEnabled) return

		scope.launch {
			delay(500)
			// Moves to the second page, then waits two seconds before capturing it.
			viewPager.setCurrentItem(1)
			delay(2_000)
			logEvent("onStoryPage")
			takeScreenshot(activity, getScreenshotFileName("StoryScreen", activity)) {
				logEvent("onStoryScreen - screenshot taken")
				onScreenShotTaken()
				onOpenQuizScreen()
			}
		}
	}

	private fun onOpenQuizScreen() {
		if (!isScreenshotMechanismEnabled) return

		val ctx = wMainActivity?.get()

		if (ctx == null) {
			logEvent("error: onOpenQuizScreen - MainActivity is null")
			return
		}

		val manifest = wManifest?.get()
		if (manifest == null) {
			logEvent("error: onOpenQuizScreen - Manifest is null")
			return
		}

		val quiz = manifest.getQuizzes(listOf("3016b9d8-3935-49d1-9b66-d6d6fd359fc6")).firstOrNull()
		if (quiz == null) {
			logEvent("error: onOpenQuizScreen - STORY IS ABSENT")
			return
		}

		val topic = manifest.allTopics.firstOrNull { topic -> quiz.getUUID() in topic.contentItems }
		if (topic != null)
			ctx.startActivity(QuizActivity.getIntent(ctx, quiz, topic, emptyList(), true))
	}

	fun onQuizTitleScreenOpened(scope: LifecycleCoroutineScope, onNextClick: () -> Unit) {
		if (!isScreenshotMechanismEnabled) return

		scope.launch {
			delay(1_000)
			onNextClick()
		}
	}

	fun onQuizContentOpened(scope: LifecycleCoroutineScope, onNextQuestion: () -> Unit) {
		if (!isScreenshotMechanismEnabled) return

		scope.launch {
			delay(500)
			onNextQuestion()
		}
	}

	fun onCertainQuizPageOpened(
		activity: Activity,
		textQuestionManager: TextQuestionManager,
		scope: LifecycleCoroutineScope,
		onScreenShotTaken: () -> Unit
	) {
		if (!isScreenshotMechanismEnabled) return

		scope.launch {
			delay(1_000)
			// Requires at least one option view; the first one is checked so the quiz screenshot
			// shows a selected answer.
			textQuestionManager.optionViews[0].isChecked = true
			delay(2_000)
			logEvent("onCertainQuizPageOpened")
			takeScreenshot(activity, getScreenshotFileName("QuizScreen", activity)) {
				logEvent("onQuizScreen - screenshot taken")
				onScreenShotTaken()
				onShowEmergencyScreen()
			}
		}
	}

	private fun onShowEmergencyScreen() {
		if (!isScreenshotMechanismEnabled) return

		val ctx = wMainActivity?.get()
		if (ctx == null) {
			logEvent("error: onShowEmergencyScreen - MainActivity is null")
			return
		}

		// Uses the main activity's own lifecycle scope, since this step gets no scope from a
		// caller.
		ctx.lifecycleScope.launch {
			delay(500)
			ctx.navigate(GuideTooltipDialog.Config.EMERGENCY)
		}
	}

	fun onEmergencyScreen() {
		if (!isScreenshotMechanismEnabled) return

		val ctx = wMainActivity?.get()
		if (ctx == null)
			return

		ctx.lifecycleScope.launch {
			delay(1000)
			logEvent("onEmergencyScreen")
			takeScreenshot(ctx, getScreenshotFileName("EmergencyScreen", ctx)) {
				logEvent("onEmergencyScreen - screenshot taken")
				onShowPlanCompletedScreen()
			}
		}
	}

	private fun onShowPlanCompletedScreen() {
		if (!isScreenshotMechanismEnabled) return

		val mainActivity = getMainActivity()
		if (mainActivity != null) {
			mainActivity.startActivity(
				Intent(
					mainActivity,
					PPCompleteActivity::class.java
				)
			)
		}
	}

	fun onPlanCompletedScreenShowed(
		activity: Activity,
		coroutineScope: CoroutineScope,
		block: () -> Unit
	) {
		if (!isScreenshotMechanismEnabled) return

		coroutineScope.launch {
			delay(1_000)
			takeScreenshot(
				activity,
				getScreenshotFileName("PlanCompleted", activity)
			) {
				logEvent("onPlanCompleted - screenshot taken")
				block()

				val mainActivity = getMainActivity()
				if (mainActivity != null) {
					mainActivity.lifecycleScope.launch {
						delay(1_000)
						// Reads the weak reference again after the delay, because the activity may
						// have been collected meanwhile.
						wMainActivity?.get()?.navigate(GuideTooltipDialog.Config.MORE)
					}
				}
			}
		}
	}

	fun onMoreScreen(scope: LifecycleCoroutineScope, navigateToLanguagesScreen: () -> Unit) {
		if (!isScreenshotMechanismEnabled) return

		scope.launch {
			delay(1000)
			logEvent("open language screen")
			navigateToLanguagesScreen()
		}
	}

	fun initChangeLanguage(onNextClick: () -> Unit) {
		if (!isScreenshotMechanismEnabled) return
		// A new instance replaces any earlier one, along with its onNextClick callback.
		changeLanguageLogicAutomation = null
		changeLanguageLogicAutomation = ChangeLanguageLogicAutomation(onNextClick)
	}

	fun onReadyToChangeLanguage(
		scrollView: NestedScrollView,
		languageGroup: RadioGroup,
		scope: LifecycleCoroutineScope
	) {
		if (!isScreenshotMechanismEnabled) return
		// Throws unless initChangeLanguage ran first while the preference was enabled.
		changeLanguageLogicAutomation?.changeLanguage(scrollView, languageGroup, scope)
			?: run {
				throw Exception("The ChangeLanguageLogicAutomation should be initialised with the continue button view")
			}
	}

	private fun logEvent(message: String) {
		// Logs at error level under one tag for every event, successful steps included.
		Log.e("ScreenshotAutomation", message)
	}

	/**
	 * Returns whether storage write permission is granted; requests it when it is not.
	 */
	fun checkPermission(activity: Activity): Boolean {
		val granted = ContextCompat.checkSelfPermission(
			activity,
			WRITE_EXTERNAL_STORAGE
		) ==
				PackageManager.PERMISSION_GRANTED
		// The request result arrives later, so a first call without permission returns false even
		// if the user then grants it.
		if (!granted) {
			ActivityCompat.requestPermissions(
				activity,
				arrayOf(WRITE_EXTERNAL_STORAGE),
				PERMISSION_REQUEST_CODE
			)
		}
		return granted
	}

	private fun takeScreenshot(activity: Activity, fileName: String, onScreenshotTaken: () -> Unit) {
		// On Android 13 and later the legacy storage permission is not checked at all. Below that,
		// a missing permission shows a toast and returns without calling onScreenshotTaken, so the
		// chain stops.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !checkPermission(activity)) {
			Toast.makeText(activity, "Can't save file. Storage Permission is denied", LENGTH_SHORT)
				.show()
			return
		}

		// Files go into Downloads/FirstAid/Screenshots; because a name depends only on language
		// and screen, a rerun overwrites the earlier file.
		val picturesDirectory =
			"${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/FirstAid/Screenshots"
		val dir = File(picturesDirectory)
		if (!dir.exists()) {
			dir.mkdirs()
		}

		getBitmapFromView(activity) { bitmap ->
			try {
				val file =
					File(dir, fileName)
				val fOut = FileOutputStream(file)
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
				fOut.flush()
				fOut.close()
				// The callback runs after both a successful write and a failed one, so a failed
				// save does not stop the chain.
				onScreenshotTaken()
			} catch (e: Throwable) {
				e.printStackTrace()
				onScreenshotTaken()
			}
		}
	}

	/**
	 * Captures only the content view, not the status or navigation bars, and hands the bitmap to
	 * the callback on the main thread.
	 */
	private fun getBitmapFromView(activity: Activity, callback: (Bitmap) -> Unit) {
		// With no window the method returns and the callback never runs.
		val window = activity.window ?: return

		val view = window.decorView.findViewById<View?>(android.R.id.content)

		val bitmap = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888)

		// The content view's offset in the window gives the copy rectangle: at (0, 63) with size
		// 1080×2000 it becomes Rect(0, 63, 1080, 2063).
		val location = IntArray(2)
		view.getLocationInWindow(location)

		try {
			// Copy only the content area of the window, at its position inside the window
			PixelCopy.request(
				window,
				Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
				bitmap,
				{ copyResult ->
					if (copyResult == PixelCopy.SUCCESS) {
						// Any result other than SUCCESS drops the bitmap without calling back,
						// which ends the chain.
						callback(bitmap)
					}
				},
				Handler(Looper.getMainLooper())
			)
		} catch (e: IllegalArgumentException) {
			// PixelCopy.request throws this when the window cannot be copied; the exception is
			// only printed and the callback does not run.
			e.printStackTrace()
		}
	}

	/**
	 * Prefixes the screen name with the current language from Extensions.getLanguage, so each
	 * language keeps its own set of files.
	 */
	private fun getScreenshotFileName(screenName: String, ctx: Activity): String =
		"${Extensions.getLanguage(ctx)}_$screenName.png"

}
