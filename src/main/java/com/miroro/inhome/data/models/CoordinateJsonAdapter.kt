/*
 * Converts a Coordinate to and from a JSON object with numeric "lat" and "long" keys, and reads
 * both through one shared Double adapter. fromJson collects each key into a nullable local and
 * skips unknown keys. It builds the Coordinate only after the object closes, so a missing key or a
 * null value throws an exception rather than defaulting to zero.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Coordinate>() {
  /**
   * The name order here sets what selectName returns: 0 for lat, 1 for long, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "long")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  override fun toString(): String = "GeneratedJsonAdapter(Coordinate)"

  override fun fromJson(reader: JsonReader): Coordinate {
    var lat: Double? = null
    var long: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
              reader)
        }
        1 -> {
          long = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long", "long",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent from the object leaves its local null. For example, {"lat":1.0} throws
    // missingProperty for long.
    return Coordinate(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        long = long ?: throw Util.missingProperty("long", "long", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Coordinate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("long")
    doubleAdapter.toJson(writer, value.long)
    writer.endObject()
  }
}
