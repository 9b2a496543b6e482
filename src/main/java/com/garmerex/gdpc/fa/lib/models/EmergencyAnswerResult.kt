/*
 * Pairs one question with the tags picked as its answer, as a Parcelable made by @Parcelize.
 */
package com.garmerex.gdpc.fa.lib.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyTag

@Parcelize
data class EmergencyAnswerResult(
    val question: EmergencyQuestion,
    val result: List<EmergencyTag>
): Parcelable
