/*
 * Models a language entry and adds list helpers that select or drop entries by code.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import com.undabot.izzy.annotations.Type

@Type("Language")
data class Language(
    val name: String,
    val code: String,
    val status: String
) : BundleObject()

// Falls back to the English entry when the requested language isn't activated.
fun getLanguageId(languages: List<Language>, code: String): String =
    languages.firstOrNull { it.code == code && it.status == "Activated" }?.id
        ?: languages.firstOrNull { it.code == "en" }?.id ?: ""

/**
 * Returns this same list when the flag is false; otherwise returns a new list without any entry
 * whose code is exactly "en".
 */
fun List<Language>.excludeEnglishIfNecessary(shouldExcludeEnglish: Boolean): List<Language> =
    if (shouldExcludeEnglish) filter { it.code != "en" } else this
