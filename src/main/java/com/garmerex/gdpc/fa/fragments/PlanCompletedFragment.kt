/*
 * Shows the final onboarding screen: it fills the title, subtitle and body from localised strings,
 * attaches disappearOnFinish to the animation view, and then records a plan-created screen event
 * for analytics.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentPlanCompletedBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.disappearOnFinish
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent

class PlanCompletedFragment : Fragment(R.layout.fragment_plan_completed) {

    private lateinit var binding: FragmentPlanCompletedBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPlanCompletedBinding.bind(view)

        binding.title.text = Localisation.get("PLAN_CREATED_TITLE")
        binding.subtitle.text = Localisation.get("PLAN_CREATED_SUBTITLE")
        binding.body.text = Localisation.get("PLAN_CREATED_BODY")

        binding.animation.disappearOnFinish()

        // Sent on every onViewCreated, so recreating the view records the event again.
        sendEvent(AnalyticsScreenName.ONBOARDING_PLAN_CREATED)
    }

}
