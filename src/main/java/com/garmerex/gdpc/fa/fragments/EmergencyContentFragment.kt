/*
 * Shows one emergency topic passed in through the fragment arguments. The screen has a localised
 * first-aid heading, the topic's localised subtitle and description, and a list of bullet points.
 * getInstance stores the item under KEY_CONTENT, and getContent reads it back each time it is
 * needed, so content appears only when the arguments hold that key. Points with callButton set to
 * 1 get a tap action. That action dials the first emergency contact taken from the injected
 * manifest and logs an analytics event. The binding is set in onCreateView and cleared in
 * onDestroyView.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentEmergencyContentBinding
import com.garmerex.gdpc.fa.lib.Extensions.getParcelable
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.BulletPointModel
import com.garmerex.gdpc.fa.lib.adapters.BulletPointsRecyclerViewAdapter
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItemPoint
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.getEmergencyContacts
import com.garmerex.gdpc.fa.lib.utils.goToDialling
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class EmergencyContentFragment : Hilt_EmergencyContentFragment() {

    companion object {
        /**
         * The item goes into the arguments bundle rather than a constructor parameter, so it comes
         * back with the fragment when it is recreated.
         */
        fun getInstance(content: EmergencyContentItem): EmergencyContentFragment {
            val fragment = EmergencyContentFragment()
            fragment.arguments = bundleOf(
                KEY_CONTENT to content
            )

            return fragment
        }

        private const val KEY_CONTENT = "KEY_CONTENT"
        private const val FIRST_AID_TITLE = "EMERGENCY_CONTENT_FIRST_AID_TITLE"
    }
    // view binding
    private var binding: FragmentEmergencyContentBinding ? = null

    @Inject
    lateinit var manifest: Manifest

    /**
     * Returns null when there are no arguments; callers then fall back to default text or an empty
     * list instead of failing.
     */
    private fun getContent() : EmergencyContentItem ? {
        return arguments?.let { getParcelable(it, KEY_CONTENT) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmergencyContentBinding.inflate(inflater, container, false)

        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind values
        binding?.let {
            it.tvTitle.text = Localisation.get(FIRST_AID_TITLE)

            it.tvSubtitle.text = Localisation.get(getContent()?.title ?: "")
            it.tvDescription.text = Localisation.get(getContent()?.description ?: "")
            it.rvContent.adapter = BulletPointsRecyclerViewAdapter(
                getBulletPoints(),
                true,
                resources.getDimensionPixelSize(R.dimen.spacing_500)
            )
        }

        // The analytics screen event is sent only when an item is present, and it is tagged with
        // that item's id.
        getContent()?.let {
            sendEvent(
                AnalyticsScreenName.EMERGENCY_TOPIC,
                it.id
            )
        }
    }

    /**
     * Converts the points in their original order. Missing content or a null points list gives an
     * empty list, so the adapter always receives a list.
     */
    private fun getBulletPoints() : List<BulletPointModel> {
        return getContent()?.points?.map {
            getBulletPointModel(it)
        } ?: run {
            return emptyList()
        }
    }

    private fun getBulletPointModel(point: EmergencyContentItemPoint) : BulletPointModel {
        // Only a callButton value of exactly 1 adds a tap action; any other value produces a plain
        // point with a null handler.
        return if (point.callButton == 1) {
            BulletPointModel(point.title, point.image, {
                // The contact and the topic id are looked up when the point is tapped, not when
                // the list is built. The event is sent only if goToDialling returns a non-null
                // result.
                goToDialling(getEmergencyContacts(manifest).first)?.sendAnalyticsEvent(
                    AnalyticsScreenName.EMERGENCY_TOPIC,
                    getContent()?.id ?: ""
                )
            }, true)
        } else {
            BulletPointModel(point.title, point.image, null, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; the binding?.let guards keep later code from
        // touching views once it is null.
        binding = null
    }
}
