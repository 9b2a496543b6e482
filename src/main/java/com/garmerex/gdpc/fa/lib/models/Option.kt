/*
 * Mutable holder of an id, value and tag, each defaulting to an empty string.
 */
package com.garmerex.gdpc.fa.lib.models

data class Option(var id: String = "", var value: String = "", var tag: String = "")
