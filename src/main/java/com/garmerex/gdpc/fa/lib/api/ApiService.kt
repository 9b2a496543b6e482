/*
 * Declares the Retrofit endpoints for the content API. Each is a suspend call whose response is
 * read as an izzy JsonDocument wrapping one model or a mutable list of them. Most bundle
 * resources, such as countries, modules, tags, topics, media, stories, quizzes and emergencies,
 * have only an @Url form, so the caller passes the whole address to fetch. National societies,
 * languages and translations also have a fixed-path form. Notification calls build their path from
 * ids, and marking one read is a POST whose response is not returned.
 */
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
import com.garmerex.gdpc.fa.lib.models.bundle.PersonalisedTag
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Tag
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.undabot.izzy.models.JsonDocument
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit implements this interface at runtime. For these suspend methods a non-2xx response is
 * thrown as an HttpException instead of being returned.
 */
interface ApiService {

    @GET("api/v1/national_societies/active")
    suspend fun getNationalSocieties(): JsonDocument<MutableList<NationalSociety>>

    @GET
    suspend fun getNationalSocieties(@Url url: String): JsonDocument<MutableList<NationalSociety>>

    @GET("api/v1/languages")
    suspend fun getLanguages(): JsonDocument<MutableList<Language>>

    @GET
    suspend fun getLanguages(@Url url: String): JsonDocument<MutableList<Language>>

    /**
     * The ns id is put into the path as a segment, which Retrofit URL-encodes.
     */
    @GET("api/v1/national_society/{ns}/languages")
    suspend fun getNSLanguages(@Path("ns") id: String): JsonDocument<MutableList<Language>>

    @GET
    suspend fun getTranslations(@Url url: String): JsonDocument<MutableList<AppString>>

    @GET("api/v1/translations")
    suspend fun getTranslations(): JsonDocument<MutableList<AppString>>

    @GET
    suspend fun getCountries(@Url url: String): JsonDocument<MutableList<CountryBundleObject>>

    @GET
    suspend fun getModules(@Url url: String): JsonDocument<MutableList<Module>>

    @GET
    suspend fun getTags(@Url url: String): JsonDocument<MutableList<Tag>>

    @GET
    suspend fun getTopics(@Url url: String): JsonDocument<MutableList<Topic>>

    @GET
    suspend fun getCategories(@Url url: String): JsonDocument<MutableList<Category>>

    @GET
    suspend fun getMedia(@Url url: String): JsonDocument<MutableList<Media>>

    @GET
    suspend fun getStories(@Url url: String): JsonDocument<MutableList<StoryContentItem>>

    @GET
    suspend fun getQuizzes(@Url url: String): JsonDocument<MutableList<QuizContentItem>>

    @GET
    suspend fun getEmergencies(@Url url: String): JsonDocument<MutableList<EmergencyContentItem>>

    @GET
    suspend fun getEmergencyPoints(@Url url: String): JsonDocument<MutableList<EmergencyPointBundleObject>>

    @GET
    suspend fun getPersonalised(@Url url: String): JsonDocument<MutableList<PersonalisedTag>>

    @GET
    suspend fun getAppStrings(@Url url: String): JsonDocument<MutableList<AppString>>

    /**
     * Returns a single Notification document rather than a list, and both ids go in the path.
     */
    @GET("api/v1/notifications/{notificationId}/language/{languageId}")
    suspend fun getNotification(
      @Path("notificationId") notificationId: String,
      @Path("languageId") languageId: String
    ): JsonDocument<Notification>

    /**
     * Fetches notifications for a given national society and language from the API.
     * National society is sent as a query parameter; language
     * is part of the path.
     */
    @GET("api/v1/notifications/language/{language}")
    suspend fun getNSNotificationsByLanguage(
      @Path("language") language: String,
      @Query("national_society_id") nsId: String
    ): JsonDocument<MutableList<Notification>>

    /**
     * Mark a notification as read.
     */
    @POST("api/v1/notifications/{id}/markAsRead")
    suspend fun postNotificationRead(
      @Path("id") notificationId: String
    )
}
