package com.garmerex.gdpc.fa.lib

import com.garmerex.gdpc.fa.lib.api.ApiService
import com.undabot.izzy.models.JsonDocument

/**
 * How one bundle object is fetched: [apiFunction] downloads it from a manifest entry's URL.
 */
class BundleObjectActions(val apiFunction: suspend (ApiService, String) -> JsonDocument<List<Any>>)
