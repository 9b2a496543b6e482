/*
 * With app language "2" set, a key with a value in that language gives it with [name] filled from
 * the pair passed, a key lacking one gives the key itself, and a null key gives an empty string.
 */
package com.garmerex.gdpc.fa.lib

import com.garmerex.gdpc.fa.lib.models.Translations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalisationTest {

    @Test
    fun looksUpTheAppLanguageAndFallsBackToTheKey() {
        Localisation.appLanguageId = "2"
        Localisation.populateMap(listOf(
            Translations(1, "GREETING", mapOf("1" to "Hello [name]", "2" to "Bonjour [name]")),
            Translations(2, "ONLY_ENGLISH", mapOf("1" to "Only English"))
        ))

        assertEquals("Bonjour Sam", Localisation["GREETING", "name" to "Sam"])
        assertEquals("ONLY_ENGLISH", Localisation["ONLY_ENGLISH"])
        assertEquals("", Localisation[null])
    }
}
