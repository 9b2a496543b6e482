package com.garmerex.gdpc.fa.lib.api

/**
 * Status for the resource wrapping responses
 */
enum class Status {
    /**
     * Every value but SUCCESS is an error kind used by Resource.error.
     */
    SUCCESS,
    MAINTENANCE,
    NETWORK,
    AUTH
}
