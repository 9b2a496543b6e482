/*
 * Question kinds, which Gson matches to the JSON type strings shown.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.google.gson.annotations.SerializedName

enum class QuizQuestionType {
    @SerializedName(value = "ContentItemQuiz")
    TEXT_QUIZ,

    @SerializedName(value = "ContentItemImageQuiz")
    IMAGE_QUIZ
}
