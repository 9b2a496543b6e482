/*
 * Room entity stored in table personalised_db, keyed by id, holding a titled choice with its
 * options and the currently selected option.
 */
package com.garmerex.gdpc.fa.lib.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "personalised_db")
data class PersonalisedItem(
    @PrimaryKey
    var id: String = "",
    var title: String = "",
    var subtitle: String = "",
    var options: List<Option>? = null,
    var analyticsParamName: String,
    var selected: Option? = null
)
