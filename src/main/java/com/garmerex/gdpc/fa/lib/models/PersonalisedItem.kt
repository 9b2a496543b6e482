package com.garmerex.gdpc.fa.lib.models

/**
 * analyticsParamName has no default, so every construction must supply it; selected is null until
 * a choice is made.
 */
data class PersonalisedItem(
    var id: String = "",
    var title: String = "",
    var subtitle: String = "",
    var options: List<Option>? = null,
    var analyticsParamName: String,
    var selected: Option? = null
)
