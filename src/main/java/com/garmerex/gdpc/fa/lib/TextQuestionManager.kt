/*
 * Shows a text quiz question as a vertical stack of checkable rows and grades it. populate adds
 * one row per answer to containerView and pre-checks rows whose id is in choices. Each toggle is
 * reported to onOptionSelected with the id, the new state and whether several answers may be
 * chosen. submit locks every row, colours the rows and returns whether the checked set equals
 * correctAnswers. populate must run before submit, since submit only sees rows stored in
 * optionViews.
 */
package com.garmerex.gdpc.fa.lib

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.lib.models.bundle.QuizQuestionContentItem
import com.garmerex.gdpc.fa.lib.views.CheckBoxAnimatedView

/**
 * Builds a vertical list of text options. Option ids are 1-based (index + 1), matching the ids
 * held in choices and quiz.correctAnswers.
 */
class TextQuestionManager(
    private val containerView: FrameLayout,
    val quiz: QuizQuestionContentItem,
    private val choices: List<Int>,
    val onOptionSelected: (Int, Boolean, Boolean) -> Unit,
) : QuizQuestionManager {

    /**
     * Filled by populate in answer order; read by the single-selection listener and by submit.
     */
    val optionViews: MutableList<CheckBoxAnimatedView> = mutableListOf()

    override fun populate() {
        val context = containerView.context
        val options = LinearLayout(context)
        options.orientation = LinearLayout.VERTICAL
        containerView.addView(options)

        val margin = context.resources.getDimensionPixelSize(R.dimen.spacing_300)
        quiz.answers.forEachIndexed { index, answer ->
            val optionView = CheckBoxAnimatedView(context)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, 0, 0, margin)
            options.addView(optionView, lp)

            optionView.setText(Localisation[answer])
            optionView.isChecked = choices.contains(index + 1)
            optionView.id = index + 1
            optionView.setOnCheckedChangeListener { _, isChecked ->
                // Single selection: only the tapped option may stay checked
                if (!quiz.isMultiSelection) {
                    optionViews.filter { it != optionView }.forEach { v ->
                        v.checkChangeListenerEnabled(false)
                        v.isChecked = false
                        v.checkChangeListenerEnabled(true)
                    }
                }
                onOptionSelected(optionView.id, isChecked, quiz.isMultiSelection)
            }
            optionViews.add(optionView)
        }
    }

    override fun submit(): Boolean {
        optionViews.forEach {
            it.isEnabled = false
        }

        var correct = true
        // Every correct option is shown as correct, checked or not, and only wrong checked options
        // are marked wrong.
        optionViews.forEach {
            if (quiz.correctAnswers.contains(it.id))
                it.setCorrectAnswer()
            else if (it.isChecked) {
                it.setWrongAnswer()
                correct = false
            }
        }

        val chks = optionViews.filter { it.isChecked }.map { it.id }
        // For example, with correct answers [2, 3] and only 2 checked, no row is marked wrong and
        // correct stays true, but 1 checked differs from 2 correct, so the result is false.
        return correct && chks.size == quiz.correctAnswers.size && quiz.correctAnswers.containsAll(chks)
    }
}
