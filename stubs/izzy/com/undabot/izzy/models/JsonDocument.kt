// Stand-in for the JSON:API parser library com.undabot.izzy (not served by any registry): written from the
// app's calls only. A parsed document: its primary data and its top-level errors, if any.
package com.undabot.izzy.models

class JsonDocument<out T>(
    val data: T? = null,
    val errors: List<Any>? = null
)
