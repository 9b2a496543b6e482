/*
 * Declares the read-only view of bundle content (languages, modules, topics, categories, stories,
 * quizzes, emergency items, national societies and countries) that Manifest implements by parsing
 * the stored bundle files.
 */
package com.garmerex.gdpc.fa.lib.bundle

import com.garmerex.gdpc.fa.lib.models.NationalSociety
import com.garmerex.gdpc.fa.lib.models.bundle.Category
import com.garmerex.gdpc.fa.lib.models.bundle.CountryBundleObject
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Language
import com.garmerex.gdpc.fa.lib.models.bundle.Module
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic

interface ManifestOrigin {
    val languages: List<Language>
    val modules: List<Module>
    /**
     * In Manifest, returns the topics linked to the given module id.
     */
    fun getTopics(module: Int): List<Topic>
    val allTopics: List<Topic>
    val categories: List<Category>
    /**
     * In Manifest, the results follow the order of ids, and unmatched ids are skipped.
     */
    fun getStories(ids: List<String>): List<StoryContentItem>
    val allStories: List<StoryContentItem>
    fun getQuizzes(ids: List<String>): List<QuizContentItem>
    val allQuizzes: List<QuizContentItem>
    val emergencyContentItems: List<EmergencyContentItem>
    /**
     * Null when no society has the given id.
     */
    fun getNationalSociety(id: String): NationalSociety?
    val nationalSocieties: List<NationalSociety>
    val countries: List<CountryBundleObject>
}
