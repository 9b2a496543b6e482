/*
 * Pairs each option state with an index and with text and background color resources, and fromInt
 * turns an index back into its state.
 */
package com.garmerex.gdpc.fa.lib.views

import com.garmerex.gdpc.fa.R

/**
 * Color state of a question's options, possible states:
 * Empty, selected, correct/incorrect answer.
 */
enum class QuestionOptionState(val index: Int, val textColor: Int, val backColor: Int) {
    EMPTY(0, R.color.secondary_600, R.color.transparent),
    SELECTED(1, R.color.neutral_300, R.color.info_500),
    CORRECT(2, R.color.neutral_300, R.color.success_500),
    INCORRECT(3, R.color.neutral_300, R.color.primary_500),;

    companion object {
        private val map = QuestionOptionState.values().associateBy(
            QuestionOptionState::index)
        /**
         * Returns null for any index outside 0 to 3, for example fromInt(4).
         */
        fun fromInt(type: Int) = map[type]
    }
}
