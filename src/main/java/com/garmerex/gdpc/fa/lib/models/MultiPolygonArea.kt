package com.garmerex.gdpc.fa.lib.models

import android.os.Parcel
import android.os.Parcelable

data class MultiPolygonArea(
    val type: String,
    val coordinates: List<List<List<List<Double>>>>,
) : Parcelable {

    /**
     * A point matches if it falls inside the outer ring of any polygon and in none of its hole
     * rings, which follow the outer ring.
     */
    fun contains(latitude: Double, longitude: Double) =
        coordinates.any {
            containsInPolygon(latitude, longitude, it[0]) &&
                it.drop(1).none { l -> containsInPolygon(latitude, longitude, l) }
        }

    private fun containsInPolygon(
        latitude: Double,
        longitude: Double,
        linearRing: List<List<Double>>,
    ): Boolean {
        // Each position is longitude then latitude, so first is x and second is y.
        val coordinates = linearRing.map { Pair(it[0], it[1]) }

        var count = 0
        var i = 0
        coordinates.map {
            // Pairs each vertex with the next, wrapping the last back to index 0; a closed ring's
            // repeated end point adds a zero-length edge that the half-open test never counts.
            val j = ++i % coordinates.size
            // If the latitude is in between two points
            if ((it.second <= latitude && latitude < coordinates[j].second) ||
                (coordinates[j].second <= latitude && latitude < it.second)) {
                // If the longitude (x) is less than the longitude where the horizontal line through the
                // location intersects AB ((a-c)(y-b))/(d-b) can be computed directly from the two
                // points of AB, for instance (a-c) = B.x - A.x etc.
                if (longitude < ((coordinates[j].first - it.first) * (latitude - it.second)) /
                                (coordinates[j].second - it.second) + it.first) {
                    // Ray casting: each edge crossed by a ray running toward smaller longitudes
                    // flips inside and outside.
                    count++
                }
            }
        }

        // An odd crossing count means inside, e.g. one crossing for a point in a square, two for
        // one beyond it.
        return count % 2 == 1
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            // Every nesting level is prefixed with its size so the reader can rebuild the same
            // shape; the read order must match exactly.
            writeInt(coordinates.size)
            coordinates.forEach { writeInt(it.size)
                it.forEach { writeInt(it.size)
                    it.forEach { writeInt(it.size)
                        it.forEach { writeDouble(it) }
                    }
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MultiPolygonArea> {

        override fun createFromParcel(source: Parcel) = MultiPolygonArea(
            source.readString()!!,
            mutableListOf<List<List<List<Double>>>>().apply {
                val size = source.readInt()
                repeat(size) {
                    add(
                        mutableListOf<List<List<Double>>>().apply {
                            val size1 = source.readInt()
                            repeat(size1) {
                                add(
                                    mutableListOf<List<Double>>().apply {
                                        val size2 = source.readInt()
                                        repeat(size2) {
                                            add(
                                                mutableListOf<Double>().apply {
                                                    val size3 = source.readInt()
                                                    repeat(size3) {
                                                        add(source.readDouble())
                                                    }
                                                }
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    )
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<MultiPolygonArea>(size)
    }
}
