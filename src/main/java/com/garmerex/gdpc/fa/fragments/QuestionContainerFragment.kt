/*
 * Runs a step-by-step questionnaire inside a bottom sheet by stacking child fragments in one
 * container: each question, then a result screen, then any content screen chosen from it. A
 * question's answer comes back as a fragment result. It is recorded in the view model and followed
 * by the next question in list order, or by the result screen after the last one. Picking content
 * on the result screen pushes a content fragment on top. Back, from the system or the toolbar,
 * pops one child at a time until only one is left, and then dismisses the sheet. The toolbar back
 * button is shown only while more than one child is stacked.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentQuestionsContainerBinding
import com.garmerex.gdpc.fa.lib.Extensions.getParcelable
import com.garmerex.gdpc.fa.lib.models.EmergencyAnswerResult
import com.garmerex.gdpc.fa.lib.models.EmergencyQuestion
import com.garmerex.gdpc.fa.lib.models.EmergencyQuestions
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.showHideAnimated
import com.garmerex.gdpc.fa.viewmodels.QuestionContainerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetFragment::class)
class QuestionContainerFragment: Hilt_QuestionContainerFragment() {

    companion object {
        val TAG = QuestionContainerFragment::class.simpleName

        private const val KEY_QUESTIONS = "KEY_QUESTIONS"

        /**
         * The questions travel in the arguments bundle, so they are still there when the fragment
         * is recreated from saved state.
         */
        fun getInstance(questions: EmergencyQuestions): QuestionContainerFragment {
            return QuestionContainerFragment().apply {
                arguments = bundleOf(
                    KEY_QUESTIONS to questions
                )
            }
        }
    }

    private var binding: FragmentQuestionsContainerBinding? = null
    private val model: QuestionContainerViewModel by viewModels()

    /**
     * Read from the arguments again on every access. Missing arguments give an empty list, and
     * then onViewCreated sets up nothing at all.
     */
    private val questions: EmergencyQuestions
        get() = arguments?.let { getParcelable(it, KEY_QUESTIONS) } ?: EmergencyQuestions(listOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }

        binding = FragmentQuestionsContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (questions.questions.isNotEmpty()) {
            childFragmentManager.setFragmentResultListener(QuestionFragment.requestKey, viewLifecycleOwner) { _, bundle ->
                QuestionFragment.getResult(bundle)?.let { answerResult ->
                    model.addAnswer(answerResult)
                    // Works from the question sent back in the result. With three questions,
                    // answering the one at index 2 gives nextIndex 3, so null comes back and the
                    // result screen is shown.
                    getNextQuestion(answerResult.question)?.let { question ->
                        showQuestion(question)
                    } ?: run {
                        showResult()
                    }
                }
            }

            childFragmentManager.setFragmentResultListener(QuestionResultFragment.getRequestKey(), viewLifecycleOwner) { _, bundle ->
                QuestionResultFragment.getResult(bundle)?.let { contentItem ->
                    showContent(contentItem)
                }
            }

            // Runs after every push and pop, so the toolbar back button tracks the stack depth.
            childFragmentManager.addOnBackStackChangedListener {
                handleNavButtons()
            }

            // Only on the first view creation; a recreated view keeps its restored child back stack.
            if (savedInstanceState == null) showQuestion(questions.questions[0])

            binding?.let { binding ->
                binding.toolbarBack.setOnClickListener {
                    handleBackPress()
                }
                binding.closeButton.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    private fun handleBackPress() {
        // With [Q0, Q1] stacked, back pops to Q0. With only [Q0] stacked, back dismisses the
        // sheet.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            dismiss()
        }
    }

    private fun getNextQuestion(currentQuestion: EmergencyQuestion): EmergencyQuestion? {
        // indexOf matches by equals. A question not in the list gives -1 + 1 = 0, which leads back
        // to the first question.
        val nextIndex = questions.questions.indexOf(currentQuestion) + 1
        return if (nextIndex >= questions.questions.size) {
            null
        } else {
            questions.questions[nextIndex]
        }
    }

    private fun showQuestion(question: EmergencyQuestion) {
        addFragment(QuestionFragment.getInstance(question))
    }

    private fun showResult() {
        addFragment(QuestionResultFragment.getInstance())
    }

    private fun showContent(contentItem: EmergencyContentItem) {
        addFragment(EmergencyContentFragment.getInstance(contentItem))
    }

    /**
     * The fragment is added rather than swapped in, so earlier screens stay in the container under
     * it. The class-name back-stack entry lets back undo it with the reverse slide animations.
     */
    private fun addFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_fast, R.anim.slide_out_fast,
                R.anim.slide_back_in_fast, R.anim.slide_back_out_fast
            )
            .add(R.id.question_container, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    private fun handleNavButtons() {
        val size = childFragmentManager.backStackEntryCount
        binding?.toolbarBack?.showHideAnimated(size > 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here because the view is gone; the binding must not outlive it.
        binding = null
    }
}
