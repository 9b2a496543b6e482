package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One tag of a topic's personalisation scenario, matched by [name] against the tags of the options
 * the user chose.
 */
@Parcelize
data class PersonalisedTag(val name: String) : Parcelable
