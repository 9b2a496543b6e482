/*
 * Builds a UserSharedPreferences over the app-private "user_settings" preferences file.
 */
package com.garmerex.gdpc.fa.lib.utils

import android.content.Context

fun getUserSharedPrefs(context: Context): UserSharedPreferences =
    UserSharedPreferences(
        context.getSharedPreferences(
            "user_settings", Context.MODE_PRIVATE
        )
    )
