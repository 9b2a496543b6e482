/*
 * Shows a bottom sheet listing localised update highlights. onCreateView inflates the view
 * binding, and onViewCreated fills each title, subtitle and item from Localisation using the keys
 * kept in the companion object. The close button and the bottom call-to-action both just dismiss
 * the sheet.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerex.gdpc.fa.databinding.FragmentWhatsNewInUpdateBinding
import com.garmerex.gdpc.fa.lib.Localisation

class WhatsNewFragment : BottomSheetFragment() {
    /**
     * Set in onCreateView and read in onViewCreated; it stays null until the view is inflated.
     */
    private var binding: FragmentWhatsNewInUpdateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhatsNewInUpdateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, nothing is filled or wired, and the sheet shows the layout's
        // default content.
        binding?.also {
            it.tvTitle.text = Localisation.get(TITLE)
            it.tvSubtitle.text = Localisation.get(SUBTITLE)
            it.wnAid.setTitle(Localisation.get(AID_TITLE))
            it.wnAid.setInfo(Localisation.get(AID_SUBTITLE))
            it.wnLearn.setTitle(Localisation.get(LEARN_TITLE))
            it.wnLearn.setInfo(Localisation.get(LEARN_SUBTITLE))
            it.wnEmergency.setTitle(Localisation.get(EMERGENCY_TITLE))
            it.wnEmergency.setInfo(Localisation.get(EMERGENCY_SUBTITLE))

            it.ctaBottom.setTitle(Localisation.get(GET_STARTED_CTA))
            // Both buttons only dismiss; the bottom button does nothing else.
            it.ctaClose.setOnClickListener { dismiss() }
            it.ctaBottom.setOnClickListener { dismiss() }
        }
    }

    companion object {
        /**
         * Takes no arguments, so what the sheet shows depends only on the keys below.
         */
        fun getInstance() = WhatsNewFragment()

        /**
         * These are lookup keys for Localisation.get, so each must match an entry in the
         * localisation data.
         */
        private const val TITLE = "WHATS_NEW_TITLE"
        private const val SUBTITLE = "WHATS_NEW_SUBTITLE"
        private const val AID_TITLE = "WHATS_NEW_AID_TITLE"
        private const val AID_SUBTITLE = "WHATS_NEW_AID_SUBTITLE"
        private const val LEARN_TITLE = "WHATS_NEW_LEARN_TITLE"
        private const val LEARN_SUBTITLE = "WHATS_NEW_LEARN_SUBTITLE"
        private const val EMERGENCY_TITLE = "WHATS_NEW_EMERGENCY_TITLE"
        private const val EMERGENCY_SUBTITLE = "WHATS_NEW_EMERGENCY_SUBTITLE"

        private const val GET_STARTED_CTA = "WHATS_NEW_GET_STARTED_CTA"
    }
}
