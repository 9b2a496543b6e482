/*
 * Reads and writes the content bundle as JSON files under bundle/ in the app's data directory,
 * using Gson, and exposes each file's contents as typed lists. New content is saved in two steps.
 * First, saveObject writes each list into bundle/ in the cache directory. Then saveAll copies
 * those staged files over the data-directory ones and deletes the staged copies. The base field
 * holds the parsed manifest.json, and saveManifest swaps it. Every getter reparses its file on
 * each call through readFromCache, so nothing is kept in memory and results reflect the latest
 * saveAll; a missing or malformed file yields an empty list or null.
 */
package com.garmerex.gdpc.fa.lib.bundle

import android.content.Context
import com.garmerex.gdpc.fa.lib.bundleObjectTranslator
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.findExt
import com.garmerex.gdpc.fa.lib.models.NationalSociety
import com.garmerex.gdpc.fa.lib.models.Translations
import com.garmerex.gdpc.fa.lib.models.bundle.AppString
import com.garmerex.gdpc.fa.lib.models.bundle.BundleObject
import com.garmerex.gdpc.fa.lib.models.bundle.Category
import com.garmerex.gdpc.fa.lib.models.bundle.CountryBundleObject
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyPointBundleObject
import com.garmerex.gdpc.fa.lib.models.bundle.Language
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestBase
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestData
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestMeta
import com.garmerex.gdpc.fa.lib.models.bundle.Media
import com.garmerex.gdpc.fa.lib.models.bundle.Module
import com.garmerex.gdpc.fa.lib.models.bundle.PersonalisedTag
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.models.bundle.Translation
import com.garmerex.gdpc.fa.lib.models.bundle.getLanguageId
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonWriter
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.URL
import java.util.concurrent.Executors

class Manifest(val context: Context) : ManifestOrigin {
    /**
     * Loaded once at construction. If manifest.json is absent or fails to parse, an empty manifest
     * with zeroed meta and no data is used instead, so later code can read base.data without a
     * null check.
     */
    var base: ManifestBase =
        readFromCache("manifest.json", ManifestBase::class.java)
            ?: ManifestBase(meta = ManifestMeta(0, 0, 0), data = listOf())

    /**
     * The file is written before base is replaced, so if writing throws, base keeps the previous
     * manifest.
     */
    fun saveManifest(newManifest: ManifestBase) {
        val jsonFile = getJsonFile("manifest.json")
        val jsonOut =
            JsonWriter(OutputStreamWriter(FileOutputStream(jsonFile)))
        val gson = Gson()
        gson.toJson(newManifest, ManifestBase::class.java, jsonOut)
        jsonOut.close()
        base = newManifest
    }

    fun getObjectByName(key: String): ManifestData? {
        return base.data.find { it.key == key }
    }

    /**
     * Stages data in the cache directory only; no getter reads it until saveAll moves it into the
     * data directory, so saveAll must follow the last saveObject. A modifiedKey not listed in
     * bundleObjectTranslator.keys is never moved by saveAll.
     */
    fun saveObject(modifiedKey: String, data: List<Any>) {

        val cacheJsonFile = getCacheJsonFile("$modifiedKey.json")
        val cachWriter = BufferedWriter(FileWriter(cacheJsonFile))
        Gson().toJson(data, cachWriter)
        cachWriter.close()
    }

    // Moves each cached bundle file into the data directory
    fun saveAll() {
        // Only keys listed in bundleObjectTranslator are moved. A key with no staged file keeps
        // its current data-directory copy, so a partial update replaces just the files that were
        // staged.
        for (keyModel in bundleObjectTranslator.keys) {
            val cacheJsonFile = getCacheJsonFile("$keyModel.json")
            if (!cacheJsonFile.exists()) continue

            val jsonFile = getJsonFile("$keyModel.json")
            // The true argument overwrites the existing data file. The staged file is deleted only
            // after the copy returns, so a failed copy throws before the staged file is lost.
            cacheJsonFile.copyTo(jsonFile, true)

            cacheJsonFile.delete()
        }
    }

    /**
     * Despite the name, reads from the data directory, not the cache directory. Returns null when
     * the file doesn't exist. On JsonSyntaxException it deletes the file, so the bad content is
     * not parsed again, and returns null; other exceptions reach the caller.
     */
    private fun <T> readFromCache(filename: String, type: Type): T? {
        val jsonFile = getJsonFile(filename)
        if (!jsonFile.exists()) return null
        val reader = BufferedReader(InputStreamReader(FileInputStream(jsonFile)))
        return try {
            val gson = Gson()
            val res: T = gson.fromJson(reader, type)
            try {
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            res
        } catch (e: JsonSyntaxException) {
            try {
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            jsonFile.delete()
            null
        }
    }

    /**
     * Creates bundle/ in the data directory on demand, so callers can write to the returned file
     * directly.
     */
    private fun getJsonFile(filename: String): File {
        val dataDir = File(context.dataDir, "bundle/")

        if (!dataDir.exists()) dataDir.mkdirs()

        return File(context.dataDir, "bundle/$filename")
    }

    private fun getCacheJsonFile(filename: String): File {
        val cacheDir = File(context.cacheDir, "bundle/")

        if (!cacheDir.exists()) cacheDir.mkdirs()

        return File(context.cacheDir, "bundle/$filename")
    }

    fun getLocalisation() {
        val langs = languages
        val langItems = mutableListOf<AppString>()

        // Must run before the mapping below, which stores single-value strings under this id.
        Localisation.appLanguageId = getLanguageId(langs, Localisation.appLanguage)

        readFromCache<Array<AppString>>("app_strings.json", Array<AppString>::class.java)?.let {
            langItems.addAll(it)
        }
        readFromCache<Array<AppString>>("translations.json", Array<AppString>::class.java)?.let {
            langItems.addAll(it)
        }

        // Strings from both files are merged into one list. An entry with a single value is stored
        // only under the current app language id. An entry without one carries per-language values
        // keyed by languageId as a string; for example, languages (1, "Aide") and (3, "Ayuda")
        // give {"1": "Aide", "3": "Ayuda"}. A missing id becomes 0 and a missing code an empty
        // string.
        Localisation.populateMap(langItems.map {
            if (it.value != null) {
                Translations(
                    id = it.id?.toInt() ?: 0,
                    code = it.code ?: "",
                    values = mapOf(
                        (Localisation.appLanguageId) to it.value!!
                    )
                )
            } else {
                Translations(
                    id = it.id?.toInt() ?: 0,
                    code = it.code ?: "",
                    values = it.languages
                        ?.associate { l -> l.languageId.toString() to l.value }
                        ?: mapOf()
                )
            }
        })
    }

    override val languages: List<Language>
        get() {
        return readFromCache<Array<Language>>("languages.json", Array<Language>::class.java)?.toList()
            ?: listOf()
    }

    /**
     * Compares each language's id, converted to Int, against languageIds, so a language with a
     * null id never matches.
     */
    fun getLanguages(languageIds: List<Int>): List<Language> {
        return readFromCache<Array<Language>>("languages.json", Array<Language>::class.java)?.filter {
            languageIds.contains(it.id?.toInt())
        } ?: listOf()
    }

    override val modules: List<Module>
        get() {
        return readFromCache<Array<Module>>("modules.json", Array<Module>::class.java)?.toList()
            ?: listOf()
    }

    /**
     * Keeps the topics whose modules list contains the given module, in file order.
     */
    override fun getTopics(module: Int): List<Topic> {
        return readFromCache<Array<Topic>>("topics.json", Array<Topic>::class.java)?.filter {
            it.modules.contains(module)
        } ?: emptyList()
    }


    /**
     * Leaves out topics whose category is 0.
     */
    override val allTopics: List<Topic>
        get() {
        return readFromCache<Array<Topic>>("topics.json", Array<Topic>::class.java)?.filter {
            it.category != 0
        } ?: emptyList()
    }

    override val categories: List<Category>
        get() {
        // sortedBy is stable, so categories with equal order keep their file order.
        return readFromCache<Array<Category>>("categories.json", Array<Category>::class.java)?.sortedBy {
            it.order
        } ?: listOf()
    }

    override fun getStories(ids: List<String>): List<StoryContentItem> {
        val allStories =
            readFromCache<Array<StoryContentItem>>("stories.json", Array<StoryContentItem>::class.java)?.toList()

        // The result follows the order of ids, not of the file. Ids with no matching story are
        // dropped, and a repeated id yields the story twice; for example, ids ["b", "x", "a"] give
        // [story b, story a].
        return ids.mapNotNull {
            allStories?.firstOrNull { t -> t.uuid == it }
        }
    }

    override val allStories: List<StoryContentItem>
        get() {
        return readFromCache<Array<StoryContentItem>>("stories.json", Array<StoryContentItem>::class.java)?.toList()
            ?: listOf()
    }

    /**
     * Unlike getStories, this keeps file order and never repeats a quiz, since it filters the file
     * rather than mapping the ids.
     */
    override fun getQuizzes(ids: List<String>): List<QuizContentItem> {
        return readFromCache<Array<QuizContentItem>>("quizzes.json", Array<QuizContentItem>::class.java)
            ?.filter {
                ids.contains(it.uuid)
            } ?: emptyList()
    }

    override val allQuizzes: List<QuizContentItem>
        get() {
        return readFromCache<Array<QuizContentItem>>("quizzes.json", Array<QuizContentItem>::class.java)?.toList()
            ?: listOf()
    }

    override val emergencyContentItems: List<EmergencyContentItem>
        get() {
        return readFromCache<Array<EmergencyContentItem>>("emergencies.json", Array<EmergencyContentItem>::class.java)
            ?.toList() ?: listOf()
    }

    override fun getNationalSociety(id: String): NationalSociety? {
        return readFromCache<Array<NationalSociety>>("national_societies.json", Array<NationalSociety>::class.java)?.find {
            it.id == id
        }
    }

    override val nationalSocieties: List<NationalSociety>
        get() {
        return readFromCache<Array<NationalSociety>>("national_societies.json", Array<NationalSociety>::class.java)?.toList()
            ?: listOf()
    }

    /**
     * Reads the id saved under "ns" in user preferences. Returns null if none is saved or if no
     * society in the file has that id.
     */
    val currentNationalSociety: NationalSociety?
        get() {
        val savedNsId = getUserSharedPrefs(context).getString("ns", null)

        return if (savedNsId != null) {
            getNationalSociety(savedNsId)
        } else null
    }

    override val countries: List<CountryBundleObject>
        get() {
        return readFromCache<Array<CountryBundleObject>>("countries.json", Array<CountryBundleObject>::class.java)?.toList()
            ?: listOf()
    }

    fun getEmergencyPoints(): List<EmergencyPointBundleObject> {
        return readFromCache<Array<EmergencyPointBundleObject>>("emergency_points.json", Array<EmergencyPointBundleObject>::class.java)?.toList()
            ?: listOf()
    }

    fun loadMedia() {
        readFromCache<Array<Media>>("media.json", Array<Media>::class.java)?.let {
            MediaContent.populateMap(it.toList())
        }
    }

    /**
     * The url argument is passed to each download worker. Existing media are detected by file name
     * alone: the media id plus the extension taken from the media url.
     */
    fun saveMedia(url: String) {
        val mediaDir = File(context.dataDir, "bundle/media/")
        if (!mediaDir.exists()) {
            mediaDir.mkdirs()
        }

        val files = mediaDir.listFiles()?.map { it.name } ?: listOf()

        // A new pool of 15 threads is created on each call, and downloads run asynchronously, so
        // the method returns before they finish; the pool's threads end once they are done.
        val executor = Executors.newFixedThreadPool(15)

        // Download only media that isn't stored locally yet
        readFromCache<Array<Media>>("media.json", Array<Media>::class.java)?.toList()?.filter { m ->
            val filename = "${m.id}.${m.url.findExt()}"

            !files.contains(filename)
        }?.forEach {
            executor.execute(ImageDownloadWorkerThread(context, it, url))
        }
        // shutdown lets tasks already submitted finish but accepts no new ones.
        executor.shutdown()
    }

    fun getPersonalisedTags(): List<PersonalisedTag> {
        return readFromCache<Array<PersonalisedTag>>("personalisation_tags.json", Array<PersonalisedTag>::class.java)?.toList()
            ?: listOf()
    }

    fun setMediaUrl() {
        base.data.firstOrNull()?.url?.let {
            val url = URL(it)

            MediaContent.url = url.protocol + "://" + url.authority + "/public/media"
        }
    }

}
