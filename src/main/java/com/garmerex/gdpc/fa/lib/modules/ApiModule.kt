/*
 * Provides the app-wide singletons for Hilt: two Retrofit service interfaces on the same base URL,
 * the bundle manifest, and the repository and download manager built on top of them. ApiService
 * decodes responses with the Izzy converter over a client with 40-second timeouts, while
 * NetworkService uses Gson and Retrofit's default client. Repository receives both services plus
 * the Manifest, and DownloadBundleManager is built from that Repository, so Hilt resolves them in
 * that order.
 */
package com.garmerex.gdpc.fa.lib.modules

import android.content.Context

import com.garmerex.gdpc.fa.lib.api.ApiService
import com.garmerex.gdpc.fa.lib.api.NetworkService
import com.garmerex.gdpc.fa.lib.api.provideIzzy
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager
import com.undabot.izzy.retrofit.IzzyRetrofitConverter

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /**
     * Read once when the object is first loaded; setting the JVM system property fa.baseUrl
     * overrides the default for both services.
     */
    private val BASE_URL = System.getProperty("fa.baseUrl", "https://backend.example")

    @Provides
    @Singleton
    fun provideApiService(): ApiService =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient().newBuilder().apply {
                // Both timeouts apply only to ApiService; NetworkService keeps OkHttp's defaults.
                connectTimeout(40, TimeUnit.SECONDS)
                readTimeout(40, TimeUnit.SECONDS)
            }.build())
            .addConverterFactory(IzzyRetrofitConverter(provideIzzy()))
            .build()
            .create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideNetworkService(): NetworkService =
            Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(NetworkService::class.java)

    @Provides
    @Singleton
    fun provideManifest(
            @ApplicationContext appContext: Context
    ): Manifest = Manifest(appContext)

    /**
     * Hands out a Manifest typed as its supertype ManifestOrigin, for callers that only need that
     * type.
     */
    @Provides
    @Singleton
    fun provideManifestOrigin(
            @ApplicationContext appContext: Context
    ): ManifestOrigin = Manifest(appContext)

    @Provides
    @Singleton
    fun provideRepository(
        @ApplicationContext appContext: Context,
        apiService: ApiService,
        networkService: NetworkService,
        manifest: Manifest
    ): Repository = Repository(appContext, apiService, networkService, manifest)

    @Provides
    @Singleton
    fun provideDownloadBundlesManager(
            repository: Repository
    ): DownloadBundleManager =
            DownloadBundleManager(repository)

}
