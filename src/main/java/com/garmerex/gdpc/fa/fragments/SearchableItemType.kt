/*
 * Lists the four kinds of search hit a SearchableItem can wrap.
 */
package com.garmerex.gdpc.fa.fragments

enum class SearchableItemType {
    MODULE,
    TOPIC,
    STORY,
    QUIZ
}
