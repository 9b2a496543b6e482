/*
 * Reified Context helpers read and write a BundleObject's cached JSON with Gson. Reading prefers
 * the file that getJsonFile gives under the app's data "bundle/" folder and falls back to the
 * packaged asset with the same filename. Writing always targets that data file, so later reads
 * pick it up.
 */
package com.garmerex.gdpc.fa.lib.bundle

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

inline fun<reified T> Context.readFromCache(bundleObject: BundleObject<T>): T? {
    val jsonFile = bundleObject.getJsonFile(this)
    val reader: JsonReader
    if (jsonFile.exists()) {
        reader = JsonReader(InputStreamReader(FileInputStream(jsonFile)))
    } else {
        // No cached copy exists yet, so the asset shipped with the app is parsed instead.
        reader = JsonReader(InputStreamReader(this.assets.open("${bundleObject.filename}")))
    }

    val gson = Gson()
    // T::class.java drops generic arguments, so a T like List<X> deserialises with untyped
    // elements.
    // The reader is closed also when parsing fails.
    val result = try { gson.fromJson<T>(reader, T::class.java) } catch (e: Exception) { reader.close(); throw e }
    // A failure to close is only logged; the parsed result is still returned.
    try {
        reader.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

inline fun<reified T> Context.writeToCache(data: T, bundleObject: BundleObject<T>) {
    val jsonFile = bundleObject.getJsonFile(this)
    // FileOutputStream truncates any earlier cache file before Gson writes.
    val write = JsonWriter(OutputStreamWriter(FileOutputStream(jsonFile)))
    val gson = Gson()
    gson.toJson(data, T::class.java, write)
    write.close()
}

inline fun<reified T> readRawJson(rawResId: Int, context: Context): T  {
    val gson = Gson()
    // The anonymous TypeToken subclass keeps T's generic arguments, so List<X> parses typed
    // elements; use closes the stream.
    return context.resources.openRawResource(rawResId).bufferedReader().use { gson.fromJson<T>(it, object : TypeToken<T>(){}.type) }
}
