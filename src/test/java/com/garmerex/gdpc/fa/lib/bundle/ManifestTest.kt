/*
 * One test of Manifest's cache under the app's data directory. Saved objects stay staged until
 * saveAll, then read back from the same Manifest, and a new Manifest reads back the saved meta.
 * Last, a truncated languages.json must read as an empty list and be deleted.
 */
package com.garmerex.gdpc.fa.lib.bundle

import com.garmerex.gdpc.fa.AppHost
import com.garmerex.gdpc.fa.lib.models.bundle.Language
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestBase
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestData
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestMeta
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bundle cache on the device. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {

    @Test
    fun savedBundlesAreReadBackAndAMalformedFileIsDropped() {
        val app = AppHost.start()
        val manifest = Manifest(app)

        manifest.saveManifest(ManifestBase(ManifestMeta(5, 1, 2), listOf(ManifestData(5, "languages", "http://server/languages.json"))))
        manifest.saveObject("languages", listOf(Language("Français", "fr", "Activated")))
        // staged until saveAll moves it in
        assertTrue(manifest.languages.isEmpty())
        manifest.saveAll()

        assertEquals(listOf("fr"), manifest.languages.map { it.code })
        // ManifestMeta's third argument, 2, comes back from disk as nationalSociety.
        assertEquals(2, Manifest(app).base.meta.nationalSociety)

        val languages = File(app.dataDir, "bundle/languages.json")
        // A cut-off JSON array, so parsing the file fails.
        languages.writeText("""[{"code": """)
        assertTrue(manifest.languages.isEmpty())
        assertFalse(languages.exists())
    }
}
