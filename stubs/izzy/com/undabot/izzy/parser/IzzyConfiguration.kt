// Stand-in for the JSON:API parser library com.undabot.izzy (not served by any registry): written from the
// app's calls only. The model classes the parser knows, keyed by their @Type name.
package com.undabot.izzy.parser

import com.undabot.izzy.annotations.Type

class IzzyConfiguration(vararg classes: Class<*>) {
    val types: Map<String, Class<*>> = classes.associateBy { it.getAnnotation(Type::class.java)!!.type }
}
