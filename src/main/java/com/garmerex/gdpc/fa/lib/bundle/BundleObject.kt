package com.garmerex.gdpc.fa.lib.bundle

import android.content.Context
import java.io.File

/*
BundleObject is an interface which contains 2 kinds of functions:

1. updateCache ......... download from a provided url.
2. cache callbacks ...... readFromCache / writeToCache, methods to define how to read or write a cache json.
 */
interface BundleObject<T> {
    val filename: String
    fun updateCache(url: String, context: Context)

    fun readFromCache(context: Context): T? { return null }

    fun writeToCache(context: Context, data: T)

    /**
     * Ensures the bundle directory exists before returning a path inside it, so callers can open
     * the file for writing without creating parents themselves.
     */
    fun getJsonFile(context: Context): File {
        val dir = File(context.dataDir, "bundle/")
        if (!dir.exists()) dir.mkdirs()

        return File(context.dataDir, "bundle/${filename}")
    }
}
