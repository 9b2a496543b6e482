/*
 * Gets a ContentItemDBDao by constructor injection and keeps it as private state.
 */
package com.garmerex.gdpc.fa.lib.repository

import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao

import javax.inject.Inject

class ModuleDBRepository @Inject constructor(
        private val contentItemDBDao: ContentItemDBDao
) {

}
