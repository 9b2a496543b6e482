/*
 * Two tests of Repository against the content server behind AppHost: the supported countries
 * arrive with Status.SUCCESS in the order of ids 2, 3, 1, the last with country code GB and
 * emergency number 999; and asking for society 9's languages gives Status.MAINTENANCE.
 */
package com.garmerex.gdpc.fa.lib.data

import com.garmerex.gdpc.fa.AppHost
import com.garmerex.gdpc.fa.lib.api.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Repository's answers from the content server. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    @Test
    fun nationalSocietiesComeByNameWithNumericIdsAndTheirCountry() {
        val repository = AppHost.start().repository

        val societies = runBlocking { repository.getSupportedCountries() }

        assertEquals(Status.SUCCESS, societies.status)
        // toInt throws on an id that is not numeric, so this also checks the ids parse.
        assertEquals(listOf(2, 3, 1), societies.data!!.map { it.id!!.toInt() })
        val uk = societies.data!!.last()
        assertEquals("GB" to "999", uk.country.code to uk.country.emergencyNumber)
    }

    @Test
    fun errorsDocumentPutsTheRepositoryInMaintenance() {
        val repository = AppHost.start().repository

        // the server answers an unknown society's languages with a JSON:API errors document
        assertEquals(Status.MAINTENANCE, runBlocking { repository.getLanguages("9") }.status)
    }
}
