/*
 * Names each kind of content and gives it a display title.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

enum class ContentItemType(val title: String) {
    STORY("Story"),
    QUIZ("Quiz"),
    EMERGENCY("Emergency")
}
