/*
 * Holds the current language's translation table and looks up strings by key, falling back to the
 * key itself.
 */
package com.garmerex.gdpc.fa.lib

import com.garmerex.gdpc.fa.lib.models.Translations

internal object Localisation {
    var translations: Map<String, String> = mapOf()
    var appLanguage: String = "en"
    var appLanguageId: String = ""
    operator fun get(key: String?): String {
        // Unknown key returns the key; a null key returns an empty string.
        return translations[key] ?: key ?: ""
    }

    operator fun get(key: String?, vararg params: Pair<String, String>): String {
        var string = translations[key] ?: key ?: ""
        for (i in params) {
            // Each pair replaces "[name]" with its value, so ("n","3") turns "Step [n]" into "Step
            // 3".
            string = string.replace("[${i.first}]", i.second)
        }
        return string
    }

    fun populateMap(data: List<Translations>) {
        val translationMap: MutableMap<String, String> = mutableMapOf()
        data.forEach {
            // Entries with no value for appLanguageId are dropped.
            it.values[appLanguageId]?.let { value -> translationMap[it.code] = value }
        }
        translations = translationMap.toMap()
    }

    fun getLanguageCodeForZendesk(): String {
        when (appLanguage) {
            "zh" -> return "zh-cn"
            "ht" -> return "fr"
            "en" -> return "en-US"
            else -> return appLanguage
        }
    }
}
