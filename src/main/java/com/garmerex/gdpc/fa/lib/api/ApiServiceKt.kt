/*
 * Builds the izzy parser used to read JsonDocument responses into the app's model classes, backed
 * by a fresh Gson instance. The JvmName keeps the generated class named ApiServiceKt, so Java
 * callers reach the function as ApiServiceKt.provideIzzy() rather than through the default name
 * derived from the file.
 */
@file:JvmName("ApiServiceKt")

package com.garmerex.gdpc.fa.lib.api

import com.garmerex.gdpc.fa.lib.models.NationalSociety
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.models.bundle.AppString
import com.garmerex.gdpc.fa.lib.models.bundle.Category
import com.garmerex.gdpc.fa.lib.models.bundle.CountryBundleObject
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyPointBundleObject
import com.garmerex.gdpc.fa.lib.models.bundle.Language
import com.garmerex.gdpc.fa.lib.models.bundle.Media
import com.garmerex.gdpc.fa.lib.models.bundle.Module
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Tag
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.google.gson.Gson
import com.undabot.izzy.parser.GsonParser
import com.undabot.izzy.parser.Izzy
import com.undabot.izzy.parser.IzzyConfiguration

fun provideIzzy(): Izzy {
    // Each call returns a new Izzy whose configuration registers the listed model classes, from
    // national societies through notifications, with the Gson-backed parser.
    return Izzy(
        GsonParser(
            IzzyConfiguration(
                NationalSociety::class.java,
                Language::class.java,
                AppString::class.java,
                CountryBundleObject::class.java,
                Module::class.java,
                Tag::class.java,
                Topic::class.java,
                Category::class.java,
                Media::class.java,
                StoryContentItem::class.java,
                QuizContentItem::class.java,
                EmergencyContentItem::class.java,
                EmergencyPointBundleObject::class.java,
                Notification::class.java
            ),
            Gson()
        )
    )
}
