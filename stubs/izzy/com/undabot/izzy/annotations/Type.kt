// Stand-in for the JSON:API parser library com.undabot.izzy (not served by any registry): written from the
// app's calls only. Names the JSON:API resource type that a model class is parsed from.
package com.undabot.izzy.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Type(val type: String)
