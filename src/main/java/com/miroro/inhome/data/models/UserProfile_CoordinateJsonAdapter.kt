/*
 * Maps UserProfile.Coordinate to and from a JSON object holding numeric lat and long keys, both
 * required. fromJson collects the two numbers in any order and builds the Coordinate once the
 * object closes. toJson always writes lat, then long.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserProfile_CoordinateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfile.Coordinate>() {
    private val options = JsonReader.Options.of("lat", "long")

    /**
     * A single adapter for the primitive double type serves both lat and long.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): UserProfile.Coordinate {
        var lat: Double? = null
        var long: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys are skipped without affecting either value; a repeated lat or long
            // keeps the last one read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> lat = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("lat", "lat", reader)

                1 -> long = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("long", "long", reader)

            }
        }
        reader.endObject()
        // If either coordinate is missing from the object, this throws only after the whole object
        // has been consumed.
        return UserProfile.Coordinate(
            lat ?: throw missingProperty("lat", "lat", reader),
            long ?: throw missingProperty("long", "long", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        coordinate: UserProfile.Coordinate?
    ) {
        if (coordinate == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, coordinate?.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, coordinate?.long)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 prefix characters + 22 for UserProfile.Coordinate + 1 closing parenthesis.
        return buildString(capacity = 44) {
            append("GeneratedJsonAdapter(").append("UserProfile.Coordinate").append(')')
        }
    }
}
