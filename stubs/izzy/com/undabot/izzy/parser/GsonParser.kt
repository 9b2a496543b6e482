// Stand-in for the JSON:API parser library com.undabot.izzy (not served by any registry): written from the
// app's calls only. Turns each JSON:API resource {type, id, attributes} into the class registered for its
// type, reading the attributes with Gson; resources of unregistered types are dropped.
package com.undabot.izzy.parser

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.undabot.izzy.models.IzzyResource

class GsonParser(private val configuration: IzzyConfiguration, private val gson: Gson) {

    fun parseResource(resource: JsonObject): Any? {
        val modelClass = configuration.types[resource.get("type")?.asString] ?: return null
        val model = gson.fromJson(resource.get("attributes") ?: JsonObject(), modelClass)
        (model as? IzzyResource)?.id = resource.get("id")?.takeUnless { it.isJsonNull }?.asString
        return model
    }

    fun parseErrors(document: JsonObject): List<Any>? =
        document.get("errors")?.takeUnless { it.isJsonNull }?.let { gson.fromJson<List<Any>>(it, List::class.java) }

    fun parseTree(json: String): JsonElement = gson.fromJson(json, JsonElement::class.java)
}
