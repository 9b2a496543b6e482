/*
 * Retrofit endpoints for device registration, the national society manifest and banners.
 */
package com.garmerex.gdpc.fa.lib.api

import com.garmerex.gdpc.fa.lib.models.DeviceInfo
import com.garmerex.gdpc.fa.lib.models.bundle.BannerInfo
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestBase
import com.undabot.izzy.models.JsonDocument
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NetworkService {
  @POST("api/v1/device")
  suspend fun postDevice(@Body body: DeviceInfo): JsonDocument<Any>

  /**
   * Unlike the other calls, the manifest is read as a plain ManifestBase rather than wrapped in a
   * JsonDocument, and its path keeps the trailing slash.
   */
  @GET("api/manifest/{ns}/")
  suspend fun getNSManifest(
    @Path("ns") id: String
  ): ManifestBase

  @GET("api/v1/national_society/{ns}/banner/{lng}")
  suspend fun getBannerInfo(
    @Path("ns") id: String,
    @Path("lng") lng: String,
  ): JsonDocument<MutableList<BannerInfo>>
}
