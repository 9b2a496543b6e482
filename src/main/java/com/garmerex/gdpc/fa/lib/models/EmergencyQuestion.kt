/*
 * A Parcelable question holding an id, a title that defaults to empty, and the tags offered as
 * options.
 */
package com.garmerex.gdpc.fa.lib.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyTag

@Parcelize
data class EmergencyQuestion(
    val id: String,
    val title: String = "",
    val options: List<EmergencyTag>
): Parcelable
