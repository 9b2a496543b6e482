/*
 * Picks the handler for one quiz question and gives callers a common interface. getInstance
 * chooses a text or image implementation from the question's type and hands it the container,
 * current choices and a selection callback. Callers then work through populate and submit.
 */
package com.garmerex.gdpc.fa.lib

import android.widget.FrameLayout
import com.garmerex.gdpc.fa.lib.models.bundle.QuizQuestionContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.QuizQuestionType

interface QuizQuestionManager {
    fun populate()
    fun submit(): Boolean

    companion object {
        fun getInstance(
            containerView: FrameLayout,
            quiz: QuizQuestionContentItem,
            choices: List<Int>,
            onOptionSelected: (optionIndex: Int, isCorrectAnswer: Boolean, isSubmittable: Boolean) -> Unit,
        ): QuizQuestionManager {
            // Any type other than TEXT_QUIZ gets the image handler.
            return if(quiz.type == QuizQuestionType.TEXT_QUIZ)
                TextQuestionManager(containerView, quiz, choices, onOptionSelected)
            else ImageQuestionManager(containerView, quiz, choices, onOptionSelected)
        }
    }
}

/**
 * Exactly one correct answer, or none, counts as single selection.
 */
val QuizQuestionContentItem.isMultiSelection: Boolean get() = this.correctAnswers.size > 1
