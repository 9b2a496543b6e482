/*
 * Groups a Module with a list of Topic entries and an Int progress for one card.
 */
package com.garmerex.gdpc.fa.lib.adapters

import com.garmerex.gdpc.fa.lib.models.bundle.Module
import com.garmerex.gdpc.fa.lib.models.bundle.Topic

data class ModuleCardViewModel(
    val module: Module,
    val topics: List<Topic>,
    val progress: Int
)
