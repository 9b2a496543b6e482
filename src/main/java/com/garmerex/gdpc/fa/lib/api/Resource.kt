/*
 * Wraps a call outcome: success carries data with SUCCESS, and error carries only a status with
 * null data.
 */
package com.garmerex.gdpc.fa.lib.api

class Resource<T> private constructor(val status: Status, val data: T?) {

  companion object {
    fun <T> success(data: T?): Resource<T> {
      return Resource(Status.SUCCESS, data)
    }

    fun <T> error(status: Status): Resource<T> {
      return Resource(status, null)
    }
  }
}
