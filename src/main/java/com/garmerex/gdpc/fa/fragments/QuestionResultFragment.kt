/*
 * Shows the outcome of an emergency triage as two lists of links, recommended and all, built from
 * the result content held by the parent fragment's view model. Each heading text comes from
 * Localisation, and a heading is hidden when its list is empty. Tapping an item in either list
 * stores that item in a bundle and posts it as a fragment result under getRequestKey(). The
 * receiver reads the item back with getResult. Screen and completion analytics are sent each time
 * the view is created.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.garmerex.gdpc.fa.databinding.FragmentEmergencyResultBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.LinkAdapter
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.viewmodels.QuestionContainerViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class QuestionResultFragment : Hilt_QuestionResultFragment() {
    companion object {
        /**
         * setResult and getResult both use this key, so renaming it on one side only would make
         * getResult return null.
         */
        private const val KEY_RESULT_BUNDLE = "KEY_RESULT_BUNDLE"

        private const val RESULT_TITLE = "EMERGENCY_TRIAGE_RESULT_TITLE"
        private const val RESULT_RECOMMENDED_TITLE = "EMERGENCY_TRIAGE_RESULT_RECOMMENDED_GUIDANCE"
        private const val RESULT_ALL_TITLE = "EMERGENCY_TRIAGE_RESULT_ALL_GUIDANCE"

        /**
         * Reads back the item that setResult stored, or returns null when the bundle has nothing
         * under the key.
         */
        fun getResult(bundle: Bundle): EmergencyContentItem? {
            // The typed getParcelable overload only exists from API 33 onwards
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_RESULT_BUNDLE, EmergencyContentItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(KEY_RESULT_BUNDLE)
            }
        }

        /**
         * A listener must register with this same key to receive the item chosen here.
         */
        fun getRequestKey(): String {
            return "RESULT_FRAGMENT_RESULT"
        }

        fun getInstance() = QuestionResultFragment()
    }

    private var binding: FragmentEmergencyResultBinding? = null

    /**
     * The view model is owned by the parent fragment, so the content shown here comes from the
     * same instance the parent uses.
     */
    private val model: QuestionContainerViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmergencyResultBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            tvTitle.text = Localisation.get(RESULT_TITLE)
            tvRecommendedGuidance.text = Localisation.get(RESULT_RECOMMENDED_TITLE)
            tvAllGuidance.text = Localisation.get(RESULT_ALL_TITLE)

            val resultContent = model.getResultContent()

            // An empty list still gets an adapter and simply shows no rows.
            tvRecommendedGuidance.isVisible = resultContent.recommended.isNotEmpty()
            tvAllGuidance.isVisible = resultContent.all.isNotEmpty()

            // Both lists pass the same click callback, so a tap in either list yields the same
            // kind of result.
            rvRecommendedContent.adapter = LinkAdapter(resultContent.recommended,
                { Localisation.get(it.title) },
                { setResult(it) }
            )

            rvAllContent.adapter = LinkAdapter(resultContent.all,
                { Localisation.get(it.title) },
                { setResult(it) }
            )
        }

        // These events run on every view creation, not once per fragment instance.
        sendEvent(AnalyticsScreenName.EMERGENCY_ASSESSMENT_PERSON_NEED_AID)
        sendEvent(AnalyticsEventName.EMERGENCY_ASSESSMENT_COMPLETED)
    }

    private fun setResult(selectedItem: EmergencyContentItem) {
        // The item is stored as a Parcelable, which getResult later reads back with getParcelable.
        val result = bundleOf(KEY_RESULT_BUNDLE to selectedItem)
        setFragmentResult(getRequestKey(), result)
    }
}
