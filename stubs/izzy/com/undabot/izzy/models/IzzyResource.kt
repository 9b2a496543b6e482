// Stand-in for the JSON:API parser library com.undabot.izzy (not served by any registry): written from the
// app's calls only. Base of the parsed models: holds the resource's JSON:API id.
package com.undabot.izzy.models

open class IzzyResource {
    var id: String? = null
}
