package com.garmerex.gdpc.fa.screenshotautomation

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Moves the screenshot walk on to the next chosen language: checks it in the language list and
 * continues with [onNextClick]. After the last chosen language the automation is switched off.
 */
class ChangeLanguageLogicAutomation(private val onNextClick: () -> Unit) {

    fun changeLanguage(scrollView: NestedScrollView, languageGroup: RadioGroup, scope: LifecycleCoroutineScope) {
        val codes = GlobalSharedPrefs.userPrefs.languagesForScreenshotAutomation.map { it.code }
        // indexOf gives -1 when the current language is not among the chosen ones, so +1 picks the
        // first chosen language. After the last one, getOrNull gives null.
        val next = codes.getOrNull(codes.indexOf(Extensions.getLanguage(languageGroup.context)) + 1)
        if (next == null) {
            // No language follows, so the walk ends here instead of starting over.
            GlobalSharedPrefs.userPrefs.saveScreenshotAutomationEnabled(false)
            return
        }
        scope.launch {
            delay(1_000)
            // Buttons are found by a tag equal to the language code. A missing button ends this
            // step without calling onNextClick, so the walk stops.
            val button = languageGroup.findViewWithTag<RadioButton>(next) ?: return@launch
            scrollView.smoothScrollTo(0, button.top)
            button.isChecked = true
            delay(1_000)
            onNextClick()
        }
    }
}
