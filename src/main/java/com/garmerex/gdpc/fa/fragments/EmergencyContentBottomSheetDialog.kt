/*
 * Shows one emergency content item in a bottom sheet by hosting an EmergencyContentFragment inside
 * it. getInstance stores the item and a back-button flag in the arguments. onViewCreated reads
 * them back, makes both the close button and the back button dismiss the whole sheet, and then
 * adds the content fragment to question_container through the child fragment manager. When no item
 * can be read, the sheet shows its toolbar but no content.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentQuestionsContainerBinding
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem

class EmergencyContentBottomSheetDialog : BottomSheetFragment() {

    // region Properties
    private var binding: FragmentQuestionsContainerBinding? = null

    companion object {
        /**
         * These keys tie getInstance to the getters that read the arguments back.
         */
        private const val KEY_CONTENT = "KEY_CONTENT"
        private const val KEY_IS_BACK_BTN = "KEY_IS_BACK_BTN"

        fun getInstance(
            content: EmergencyContentItem,
            isBackBtnVisible: Boolean = false
        ) =
            EmergencyContentBottomSheetDialog().apply {
                arguments = bundleOf(
                    KEY_CONTENT to content,
                    KEY_IS_BACK_BTN to isBackBtnVisible
                )
            }
    }
    // endregion Properties

    // region Methods
    private fun getContent(): EmergencyContentItem? = arguments?.let {
        // On API 33 and later the typed getParcelable is used; older devices need the deprecated
        // untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getParcelable(KEY_CONTENT, EmergencyContentItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getParcelable(KEY_CONTENT)
        }
    }

    /**
     * Missing arguments or a missing key both count as a hidden back button.
     */
    private fun isBackBtnVisible() = arguments?.getBoolean(KEY_IS_BACK_BTN, false) ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayoutCompat = FragmentQuestionsContainerBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbarBack?.isVisible = isBackBtnVisible()
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
        binding?.toolbarBack?.setOnClickListener {
            dismiss()
        }
        // The return exits onViewCreated early when there is no content item, so no transaction is
        // committed.
        val instance = EmergencyContentFragment.getInstance(
            getContent() ?: return
        )
        // The four animations are enter, exit, pop-enter and pop-exit. The transaction goes onto
        // the child back stack under the fragment's simple class name.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_back_in, R.anim.slide_back_out)
            .replace(R.id.question_container, instance)
            .addToBackStack(instance.javaClass.simpleName).commit()
    }
    // endregion Methods
}
