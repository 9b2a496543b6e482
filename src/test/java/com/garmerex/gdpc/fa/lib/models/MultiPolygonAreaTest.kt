package com.garmerex.gdpc.fa.lib.models

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A notification's area: GeoJSON positions are longitude then latitude. */
class MultiPolygonAreaTest {

    private val london = listOf(listOf(-0.51, 51.28), listOf(0.33, 51.28), listOf(0.33, 51.69), listOf(-0.51, 51.69), listOf(-0.51, 51.28))
    // a triangle below the line longitude + latitude = 10
    private val triangle = listOf(listOf(0.0, 0.0), listOf(10.0, 0.0), listOf(0.0, 10.0), listOf(0.0, 0.0))
    /**
     * Each polygon is a list of rings. Here each has a single outer ring, closed by repeating its
     * first position.
     */
    private val area = MultiPolygonArea("MultiPolygon", listOf(listOf(london), listOf(triangle)))

    @Test
    fun holdsLocationsInsideAnyOfItsPolygons() {
        // contains takes latitude then longitude, the reverse of the GeoJSON order in the rings.
        assertTrue(area.contains(51.5, -0.12))
        // For the triangle, 2 + 2 = 4 is below 10, so the point is inside. For 6 + 6 = 12 it is
        // beyond the slanted edge.
        assertTrue(area.contains(2.0, 2.0))
    }

    @Test
    fun leavesOutLocationsOutsideItsPolygons() {
        // Manchester, and London's position with latitude and longitude swapped
        assertFalse(area.contains(53.48, -2.24))
        // With the two values swapped, the point falls outside every ring, so swapping them breaks
        // the check.
        assertFalse(area.contains(-0.12, 51.5))
        // inside the triangle's bounding box, beyond its slanted edge
        assertFalse(area.contains(6.0, 6.0))
    }
}
