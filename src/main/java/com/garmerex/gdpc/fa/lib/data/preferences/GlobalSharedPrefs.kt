package com.garmerex.gdpc.fa.lib.data.preferences

import android.content.Context
import com.garmerex.gdpc.fa.lib.utils.UserSharedPreferences
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs

/**
 * Holds the [userPrefs] stored in the app's prefs.
 * Object needs to be initialised before it can be used.
 */
object GlobalSharedPrefs {

    lateinit var userPrefs: UserSharedPreferences

    /** Initialises the prefs from the given context.
     */
    fun init(context: Context) {
        // Accessing userPrefs before this runs throws UninitializedPropertyAccessException, so
        // call it once early with a context.
        this.userPrefs = getUserSharedPrefs(context)
    }
}
