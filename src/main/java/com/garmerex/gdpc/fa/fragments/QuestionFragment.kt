/*
 * Shows one question with its options as a spaced list, each labelled with its localised title.
 * Tapping an option sends an EmergencyAnswerResult, holding the question and only that option, to
 * the parent under requestKey. The question is read from the arguments on every access. Two
 * question ids also send an analytics screen event when the view is created.
 */
package com.garmerex.gdpc.fa.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentQuestionBinding
import com.garmerex.gdpc.fa.lib.Extensions.getParcelable
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.LinkAdapter
import com.garmerex.gdpc.fa.lib.models.EmergencyAnswerResult
import com.garmerex.gdpc.fa.lib.models.EmergencyQuestion
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyTag
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent

class QuestionFragment: Fragment() {

    companion object {
        /**
         * The container listens for this key on its childFragmentManager, which is where
         * setFragmentResult from this child delivers.
         */
        val requestKey: String = "QUESTION_FRAGMENT_RESULT"
        private const val KEY_QUESTION = "KEY_QUESTION"
        private const val KEY_RESULT_BUNDLE = "KEY_RESULT_BUNDLE"
        /**
         * Compared with question.id to pick an analytics event; any other id sends none.
         */
        private const val RESPONSIVENESS = "0"
        private const val BREATHING = "1"

        fun getInstance(question: EmergencyQuestion): QuestionFragment {
            return QuestionFragment().apply {
                arguments = bundleOf(
                    KEY_QUESTION to question
                )
            }
        }

        fun getResult(bundle: Bundle): EmergencyAnswerResult? {
            return getParcelable(bundle, KEY_RESULT_BUNDLE)
        }
    }

    private var binding: FragmentQuestionBinding? = null

    /**
     * Null when the arguments are missing. Then no text or options are bound, no event is sent and
     * setResult does nothing.
     */
    private val question: EmergencyQuestion?
        get() = arguments?.let { getParcelable(it, KEY_QUESTION) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayoutCompat {
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        // Assigned on the line above, so it is non-null at this point.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            question?.let { question ->
                binding.tvQuestion.text = Localisation.get(question.title)

                // The RecyclerView is new with each view, so this decoration is added once per
                // view.
                binding.rvQuestions.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin)
                    )
                )
                binding.rvQuestions.adapter = LinkAdapter(
                    question.options,
                    { Localisation.get(it.title) },
                    { option -> setResult(option) }
                )
            }
        }

        // A null question reaches neither branch.
        when (question?.id) {
            RESPONSIVENESS -> {
                sendEvent(AnalyticsScreenName.EMERGENCY_ASSESSMENT_PERSON_RESPONSIVE)
            }
            BREATHING -> {
                sendEvent(AnalyticsScreenName.EMERGENCY_ASSESSMENT_PERSON_BREATHING)
            }
        }
    }

    /**
     * The single chosen option is wrapped in a list, because EmergencyAnswerResult carries a list
     * of tags.
     */
    private fun setResult(selectedOption: EmergencyTag) {
        question?.let { question ->
            setFragmentResult(
                requestKey,
                bundleOf(
                    KEY_RESULT_BUNDLE to EmergencyAnswerResult(question, listOf(selectedOption))
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only a bottom gap is set, so the last item also gets the space below it.
            outRect.bottom = verticalSpaceHeight
        }
    }
}
