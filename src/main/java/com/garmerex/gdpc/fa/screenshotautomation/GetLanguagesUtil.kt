/*
 * Finds the languages for a national society id: it looks up the society among the repository's
 * supported countries, asks the manifest for that society's languages, and falls back to the
 * repository's own language list when the manifest returns none.
 */
package com.garmerex.gdpc.fa.screenshotautomation

import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.models.NationalSociety

object GetLanguagesUtil {

    suspend fun getLanguages(nsId: String, repository: Repository, manifest: Manifest): List<Language> {
        val ns = findNsById(nsId, repository)
        val languageIds = ns?.languages ?: listOf()

        // An unmatched id with no master society leaves languageIds empty, so the manifest most
        // likely yields nothing and the repository fallback decides.
        val languages = manifest.getLanguages(languageIds).let { languages ->
            languages.ifEmpty {
                repository.getLanguages(nsId).data
            }
        }

        // A null repository result becomes an empty list, so callers never get null.
        return languages?.map { Language(it.code, it.name) } ?: listOf()
    }

    // Falls back to the master national society when no society matches the id
    private suspend fun findNsById(id: String, repository: Repository): NationalSociety? {
        val countries = repository.getSupportedCountries().data
        val masterNs = countries?.find {
            it.master
        }
        val nationalSociety = countries?.find { it.id == id }
        return nationalSociety ?: masterNs
    }
}
