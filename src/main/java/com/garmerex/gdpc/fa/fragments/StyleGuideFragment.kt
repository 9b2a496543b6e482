/*
 * A bottom sheet that inflates the style guide layout and closes when its close button is tapped.
 * When the sheet is dismissed, it calls registerListener on the host activity if that activity
 * implements ShakeSensorListener.StyleGuideHandler.
 */
package com.garmerex.gdpc.fa.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmerex.gdpc.fa.databinding.FragmentStyleguideBinding
import com.garmerex.gdpc.fa.lib.ShakeSensorListener

class StyleGuideFragment : BottomSheetFragment() {

    /**
     * Stays null until onCreateView runs, so every later access goes through safe calls.
     */
    private var binding: FragmentStyleguideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStyleguideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.closeButton?.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? ShakeSensorListener.StyleGuideHandler)?.registerListener()
    }
}
