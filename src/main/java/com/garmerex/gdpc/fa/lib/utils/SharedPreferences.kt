package com.garmerex.gdpc.fa.lib.utils

import android.content.Context

/**
 * Each access builds a new wrapper over the same "user_settings" file, so keep it in a local when
 * calling several methods.
 */
val Context.userSharedPrefs: UserSharedPreferences
    get() = UserSharedPreferences(
        getSharedPreferences(
            "user_settings", Context.MODE_PRIVATE
        )
    )
