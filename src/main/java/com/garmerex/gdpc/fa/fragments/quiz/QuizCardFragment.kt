/*
 * Shows one quiz question as a page and keeps its answer state in the activity-scoped
 * QuizViewModel, so the state outlives this fragment. getInstance puts the question, the last-page
 * flag and the index into the arguments and attaches a submit callback. onCreate reads those
 * arguments and grows the model's per-question lists. onViewCreated builds the option views
 * through QuizQuestionManager, whose listener edits the choices and enables submit once the number
 * of choices matches the number of correct answers. The first submit tap grades and records the
 * answer, and the next tap runs the callback.
 */
package com.garmerex.gdpc.fa.fragments.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentQuizCardBinding
import com.garmerex.gdpc.fa.lib.Extensions.getParcelable
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.QuizQuestionManager
import com.garmerex.gdpc.fa.lib.TextQuestionManager
import com.garmerex.gdpc.fa.lib.models.bundle.QuizQuestionContentItem
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.QuizViewModel

class QuizCardFragment : Fragment() {
    private val model: QuizViewModel by activityViewModels<QuizViewModel>()

    private var quiz: QuizQuestionContentItem? = null
    private var isLast: Boolean = false
    /**
     * After onCreate this is the same list object as model.selectedOptions[index], so the
     * listener's edits land in the model directly.
     */
    private var choices: ArrayList<Int> = arrayListOf()
    /**
     * Decides whether a submit tap grades the answer or moves on.
     */
    private var answered: Boolean = false
    private var index: Int = 0
    /**
     * Set only by getInstance as a field; it is not stored in the arguments bundle.
     */
    private var onSubmitCallback: (()->Unit)? = null
    private lateinit var quizManager: QuizQuestionManager

    var binding: FragmentQuizCardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        quiz = arguments?.let { getParcelable(it, QUIZ_KEY) }
        isLast = arguments?.getBoolean(IS_LAST, false) ?: false
        index = arguments?.getInt(INDEX, 0) ?: 0
        // Each list grows by at most one entry here. For example, index 0 with an empty list adds
        // one entry, giving size 1, so reading position 0 then works.
        if (model.selectedOptions.size < index + 1) {
            model.selectedOptions.add(arrayListOf())
        }
        if (model.submittedResults.size < index + 1) {
            model.submittedResults.add(false)
        }
        choices = model.selectedOptions[index]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentQuizCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { b ->
            quiz?.also { q ->
                val nr = index + 1
                b.questionTitle.text = Localisation.get("QUIZ_QUESTION_TITLE", "NUMBER" to nr.toString())
                b.questionSubtitle.text = Localisation.get(q.question)

                b.resultDesc.visibility = View.GONE
                b.resultLabel.text = if (q.correctAnswers.size > 1) {
                    Localisation.get("QUIZ_QUESTION_NOTICE_SELECT_PLURAL", "NUMBER" to q.correctAnswers.size.toString())
                } else {
                    Localisation.get("QUIZ_QUESTION_NOTICE_SELECT_SINGULAR")
                }
                b.submitButton.setTitle(Localisation.get("QUIZ_QUESTION_BUTTON_SUBMIT"))

                // Submit is enabled only when the selection count equals the number of correct
                // answers. For example, with 2 correct answers and 1 selected, the button stays
                // disabled.
                b.submitButton.isEnabled = model.selectedOptions[index].size == q.correctAnswers.size

                b.submitButton.setOnClickListener {
                    if (!answered) {
                        val result = quizManager.submit()
                        setResult(result)
                        answered = true

                        // Stores the graded selection and marks it submitted, so a recreated page
                        // restores the result.
                        model.selectedOptions[index] = choices
                        model.submittedResults[index] = true
                    } else {
                        onSubmitCallback?.invoke()
                    }
                }

                q.image?.also {
                    b.image.visibility = View.VISIBLE
                    MediaContent.resolveImage(b.root.context, it, b.image, ContextCompat.getDrawable(view.context, R.drawable.placeholder))
                }

                // In single-choice mode the list is cleared first, so it holds only the newly
                // checked option. Multi-choice mode adds or removes the toggled option.
                quizManager = QuizQuestionManager.getInstance(b.questionsContainer, q, model.selectedOptions[index]) { option, checked, multi ->
                    if (!multi) {
                        choices.clear()
                    }
                    if (checked) {
                        choices.add(option)
                    } else {
                        choices.remove(option)
                    }

                    b.submitButton.isEnabled =
                        choices.size == q.correctAnswers.size
                }
                quizManager.populate()
                // A page that was already submitted is graded again on restore, so the result
                // shows and the next tap advances.
                if (choices.isNotEmpty() && model.submittedResults[index]) {
                    answered = true
                    setResult(quizManager.submit())
                }

                // Runs only when the manager is a TextQuestionManager; otherwise `?: return` ends
                // onViewCreated here. The callback finishes the activity and prints any exception
                // it throws.
                ScreenshotAutomationStrategy.onCertainQuizPageOpened(requireActivity(), quizManager as? TextQuestionManager ?: return, lifecycleScope) {
                    try {
                        requireActivity().finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Correct answers get a success-coloured label. Incorrect ones show the question's
     * incorrectText, or the "Wrong answer" key if it is null. Either way the button becomes
     * "next", or "done" on the last page.
     */
    private fun setResult(correct: Boolean) {
        binding?.also { b ->
            quiz?.also {
                if (correct) {
                    b.resultLabel.text = Localisation.get("QUIZ_QUESTION_NOTICE_CORRECT")
                    b.resultLabel.setTextColor(resources.getColor(R.color.success_500, null))
                } else {
                    b.resultLabel.text = Localisation.get("QUIZ_QUESTION_NOTICE_INCORRECT")
                    b.resultDesc.text = Localisation.get(it.incorrectText ?: "Wrong answer")
                    b.resultDesc.visibility = View.VISIBLE
                    b.resultLabel.setTextColor(resources.getColor(R.color.primary_500, null))
                }
            }
            b.submitButton.setTitle(if (!isLast) Localisation.get("QUIZ_QUESTION_BUTTON_NEXT") else Localisation.get("DONE_BUTTON"))
        }
    }

    companion object {
        private const val QUIZ_KEY = "quiz"
        private const val IS_LAST = "is_last"
        private const val INDEX = "index"

        fun getInstance(
            quiz: QuizQuestionContentItem,
            isLast: Boolean,
            index: Int,
            onSubmit: ()->Unit
        ): QuizCardFragment {
            val fragment = QuizCardFragment()
            fragment.arguments = Bundle().also {
                it.putParcelable(QUIZ_KEY, quiz)
                it.putBoolean(IS_LAST, isLast)
                it.putInt(INDEX, index)
            }
            fragment.onSubmitCallback = onSubmit
            return fragment
        }
    }
}
