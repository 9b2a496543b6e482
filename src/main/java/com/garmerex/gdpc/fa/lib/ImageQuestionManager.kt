/*
 * Builds a two-by-two grid of image answer options for one quiz question inside containerView and
 * grades the learner's picks. populate() must run before submit(), because the option views are
 * only created there and kept in imageViews. Every option gets a 1-based id, index plus one, which
 * is the same numbering used by choices, by quiz.correctAnswers and by the onOptionSelected
 * callback. In single-selection quizzes, each tap clears the other options before the callback
 * reports the tapped id.
 */
package com.garmerex.gdpc.fa.lib

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.lib.models.bundle.QuizQuestionContentItem
import com.garmerex.gdpc.fa.lib.views.ImageQuizQuestionView
import com.garmerex.gdpc.fa.lib.views.QuestionOptionState

internal class ImageQuestionManager(
    private val containerView: FrameLayout,
    val quiz: QuizQuestionContentItem,
    private val choices: List<Int>,
    val onOptionSelected: (Int, Boolean, Boolean) -> Unit,
) : QuizQuestionManager {

    /**
     * Filled in grid order by createImageOptions; both the checked-change listener and submit()
     * walk this list, so it stays empty until populate() has run.
     */
    private val imageViews: MutableList<ImageQuizQuestionView> = mutableListOf()

    override fun populate() {
        createImageOptions()
    }

    private fun getImageView(context: Context, index: Int, answer: String, textAnswer: String?): ImageQuizQuestionView {

        val imageView = ImageQuizQuestionView(context, null)
        // A width of 0 with weight 1 makes the two options in a row share its width equally.
        val lpV = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1f
        )
        val margin = context.resources.getDimensionPixelSize(R.dimen.spacing_400)
        // Indices 0 and 2 are the left option of each row, so only they get a right margin, which
        // forms the gap between the columns.
        if (index == 0 || index == 2) {
            lpV.setMargins(
                0, 0,
                margin, 0
            )
        }
        imageView.layoutParams = lpV

        // Without text answers the title is the 1-based position, so index 2 shows "Option 3".
        imageView.title = if (textAnswer != null) Localisation[textAnswer] else "Option ${index + 1}"
        imageView.setImage(answer)

        // The preselected choices are 1-based ids, so choices [2] checks the option at index 1.
        imageView.isChecked = choices.contains(index + 1)
        imageView.state = if (imageView.isChecked) QuestionOptionState.SELECTED else QuestionOptionState.EMPTY
        imageView.id = index + 1

        imageView.onCheckedChangeListener = {
            // Single selection: only the tapped option may stay checked
            if (!quiz.isMultiSelection) {
                // Rewrites every option, the tapped one included, with the listener flag off
                // around each change; only the tapped option keeps the new checked value.
                imageViews.forEach { v ->
                    v.isCheckChangeListenerEnabled = false
                    v.isChecked = v.id == imageView.id && it
                    // For example, tapping id 3 on leaves id 3 SELECTED and the others EMPTY, and
                    // tapping it off leaves all EMPTY.
                    v.state = if (v.id == imageView.id) if (it) QuestionOptionState.SELECTED else QuestionOptionState.EMPTY else QuestionOptionState.EMPTY
                    v.isCheckChangeListenerEnabled = true
                }
            }
            onOptionSelected(imageView.id, it, quiz.isMultiSelection)
        }
        return imageView

    }

    private fun createImageOptions() {
        val context = containerView.context
        val margin = context.resources.getDimensionPixelSize(R.dimen.spacing_500)
        val hMargin = context.resources.getDimensionPixelSize(R.dimen.spacing_500)
        val lpH = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )


        val options = LinearLayout(context)
        options.layoutParams = lpH
        options.orientation = LinearLayout.VERTICAL
        containerView.addView(options)


        val row1 = LinearLayout(context)
        row1.layoutParams = lpH
        row1.setPadding(hMargin, 0, hMargin, 0)
        row1.orientation = LinearLayout.HORIZONTAL
        row1.gravity = Gravity.CENTER_HORIZONTAL
        options.addView(row1)

        // A null answer leaves that slot empty, and a null textAnswers list gives the numbered
        // fallback title.
        quiz.answers[0]?.let {
            val option1 = getImageView(context, 0, it, quiz.textAnswers?.get(0))
            row1.addView(option1)
            imageViews.add(option1)
        }
        quiz.answers[1]?.let {
            val option2 = getImageView(context, 1, it, quiz.textAnswers?.get(1))
            row1.addView(option2)
            imageViews.add(option2)
        }

        val row2 = LinearLayout(context)
        row2.layoutParams = lpH
        // The top padding on the second row sets the vertical gap between the two rows.
        row2.setPadding(hMargin, margin, hMargin, 0)
        row2.orientation = LinearLayout.HORIZONTAL
        row2.gravity = Gravity.CENTER_HORIZONTAL
        options.addView(row2)
        quiz.answers[2]?.let {
            val option3 = getImageView(context, 2, it, quiz.textAnswers?.get(2))
            row2.addView(option3)
            imageViews.add(option3)
        }
        quiz.answers[3]?.let {
            val option4 = getImageView(context, 3, it, quiz.textAnswers?.get(3))
            row2.addView(option4)
            imageViews.add(option4)
        }
    }

    /**
     * Locks the options, marks them and returns whether the checked set matches the correct
     * answers exactly.
     */
    override fun submit(): Boolean {
        imageViews.forEach {
            it.isClickable = false
        }

        var correct = true
        imageViews.forEach {
            // Correct options are marked CORRECT even when unchecked, and only checked wrong
            // options count against the result.
            if (quiz.correctAnswers.contains(it.id))
                it.state = QuestionOptionState.CORRECT
            else if (it.isChecked) {
                it.state = QuestionOptionState.INCORRECT
                correct = false
            }
        }

        val chks = imageViews.filter { it.isChecked }.map { it.id }
        // With correctAnswers [1,3], checking only 1 leaves correct true but the sizes differ (1
        // vs 2), so the result is false; checking 1 and 3 returns true.
        return correct && chks.size == quiz.correctAnswers.size && quiz.correctAnswers.containsAll(chks)
    }

}
