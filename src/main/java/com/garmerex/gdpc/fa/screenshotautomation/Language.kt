package com.garmerex.gdpc.fa.screenshotautomation

/**
 * A language chosen for screenshot automation.
 */
data class Language(val code: String, val name: String)
