/*
 * Records one answer per question, then splits the manifest's emergency content items into those
 * matching every answer and the rest.
 */
package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.ViewModel
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.models.EmergencyAnswerResult
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QuestionContainerViewModel @Inject constructor(
    val manifest: Manifest
) : ViewModel() {
    private val answers = mutableMapOf<String, String?>()

    private fun getResultTags() : List<String> {
        return answers.values.filterNotNull()
    }

    fun addAnswer(answer: EmergencyAnswerResult){
        // A later answer to the same question id replaces the earlier one; only the first result's
        // name is kept.
        answers[answer.question.id] = answer.result[0].name
    }

    fun getResultContent() : ResultEmergencies {
        val resultTags = this.getResultTags().toSet()
        val allIssues = manifest.emergencyContentItems
        // Recommended items carry every result tag: tags {A, B} match an item tagged A, B, C but
        // not one tagged only A; with no answers every item matches.
        val relevantIssues = allIssues.filter { it.emergencyTags.map { tag -> tag.name }.intersect(resultTags).distinct().size == resultTags.size}
        return ResultEmergencies(relevantIssues, allIssues.asSequence().minus(relevantIssues).toList())
    }

    data class ResultEmergencies(
        val recommended: List<EmergencyContentItem>,
        val all: List<EmergencyContentItem>
    )
}
