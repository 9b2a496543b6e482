package com.garmerex.gdpc.fa.lib.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data class representing a record of a [ContentItem] in the DB.
 * This record does not have detailed information on the CI itself
 * (like its title, content, etc.) but only has the information logged in
 * static format.
 *
 * @property id the UUID of the CI it refers to.
 * @property completed if the CI was completed by the user or not
 */
@Entity(
    tableName = "logonly_contentitemrecord",

)
data class ContentItemRecord(
    @PrimaryKey()
    val id: String,
    val completed: Boolean
)
