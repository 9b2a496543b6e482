// Stand-in for the JSON:API parser library com.undabot.izzy (not served by any registry): written from the
// app's calls only. Parses a JSON:API document whose primary data is one resource or a list of them.
package com.undabot.izzy.parser

import com.undabot.izzy.models.JsonDocument

class Izzy(private val parser: GsonParser) {

    fun parse(json: String, collection: Boolean): JsonDocument<Any> {
        val document = parser.parseTree(json).asJsonObject
        val data = document.get("data")?.takeUnless { it.isJsonNull }
        val parsed: Any? = when {
            data == null -> null
            collection -> (if (data.isJsonArray) data.asJsonArray.toList() else listOf(data))
                .mapNotNull { parser.parseResource(it.asJsonObject) }.toMutableList()
            data.isJsonArray -> data.asJsonArray.firstOrNull()?.let { parser.parseResource(it.asJsonObject) }
            else -> parser.parseResource(data.asJsonObject)
        }
        return JsonDocument(parsed, parser.parseErrors(document))
    }
}
