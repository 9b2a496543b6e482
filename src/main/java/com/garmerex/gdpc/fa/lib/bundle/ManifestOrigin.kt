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

/**
 * Read access to bundle content. Lists come back empty rather than null when data is missing.
 */
interface ManifestOrigin {
    fun getLanguages(): List<Language>
    fun getModules(): List<Module>
    /**
     * Returns the topics whose modules list contains the given module id.
     */
    fun getTopics(module: Int): List<Topic>
    fun getAllTopics(): List<Topic>
    fun getCategories(): List<Category>
    /**
     * Looks up stories by uuid.
     */
    fun getStories(ids: List<String>): List<StoryContentItem>
    fun getAllStories(): List<StoryContentItem>
    fun getQuizzes(ids: List<String>): List<QuizContentItem>
    fun getAllQuizzes(): List<QuizContentItem>
    fun getEmergencyContentItems(): List<EmergencyContentItem>
    /**
     * Null when no society has the given id or the data is missing.
     */
    fun getNationalSociety(id: String): NationalSociety?
    fun getNationalSocieties(): List<NationalSociety>
    fun getCountries(): List<CountryBundleObject>
}
