/*
 * Dialog where the user picks the languages for screenshot automation. The selection starts from
 * the saved preference and is one mutable set shared with the list adapter, so toggles in the list
 * change it directly. Languages load in a coroutine through GetLanguagesUtil, sorted by name.
 * Continue saves the set and posts a fragment result under RESULT_KEY before dismissing.
 */
package com.garmerex.gdpc.fa.screenshotautomation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentScreenshotLanguageChooserBinding
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class ScreenshotLanguageChooserFragment : Hilt_ScreenshotLanguageChooserFragment() {

    @Inject
    lateinit var manifest: Manifest

    @Inject
    lateinit var repository: Repository

    private lateinit var binding: FragmentScreenshotLanguageChooserBinding
    private lateinit var selectedLanguages: MutableSet<Language>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
        // Filled here because DialogFragment builds the dialog before it calls onCreateView, so
        // the set exists before the adapter in onViewCreated receives it.
        selectedLanguages = GlobalSharedPrefs.userPrefs.languagesForScreenshotAutomation.toMutableSet()
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScreenshotLanguageChooserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // edge to edge
        with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(binding.root)


        // Continue starts disabled; within this class, only the adapter's callback turns it back
        // on.
        setBtnContinueEnable(false)
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            val languages = GetLanguagesUtil.getLanguages(
                Extensions.getNationalSocietyId(requireContext()),
                repository,
                manifest
            ).sortedBy { it.name }
            // With no languages, no adapter is set. The list stays blank, and the safe cast makes
            // "All" do nothing.
            if(languages.isNotEmpty()){
                binding.rv.adapter = ScreenshotLanguageRecyclerView(languages, selectedLanguages) { isEnable ->
                    setBtnContinueEnable(isEnable)
                }
            }
            // Runs whether or not any languages were found, so the spinner never stays on.
            binding.progressBar.visibility = View.GONE
        }

        binding.ctfClose.setOnClickListener {
            dismiss()
        }
        binding.ctfContinue.setOnClickListener {
            // Saves the whole set, including preselected languages that may not appear in the
            // loaded list.
            GlobalSharedPrefs.userPrefs.saveLanguagesForScreenshotAutomation(selectedLanguages.toList())
            // The bundle is empty: listeners learn only that Continue was pressed, and the chosen
            // languages exist only in the saved preference.
            setFragmentResult(RESULT_KEY, bundleOf())
            dismiss()
        }
        binding.ctfAll.setOnClickListener {
            (binding.rv.adapter as? ScreenshotLanguageRecyclerView)?.all()
        }
    }


    internal fun setBtnContinueEnable(isEnable: Boolean) {
        binding.ctfContinue.isEnabled = isEnable
        // Disabled is shown at 30% opacity, not hidden.
        binding.ctfContinue.alpha = if (isEnable) 1f else 0.3f
    }

    companion object {
        const val RESULT_KEY = "OK"
    }
}
