/*
 * Converts between JSON objects and Device. fromJson collects each known key into a nullable local
 * and builds the Device only after the object has closed and every field is set. toJson writes all
 * five keys back in a fixed order. One Options table maps key names to indices. A single String
 * adapter and a single Int adapter, both obtained once in init, serve every field of their type.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {

  private val options: JsonReader.Options
  private val stringAdapter: JsonAdapter<String>
  private val intAdapter: JsonAdapter<Int>

  init {
    // The position of each name here is the index that selectName returns and that the when
    // branches in fromJson match on. Reordering this list requires renumbering those branches.
    options = JsonReader.Options.of("location", "manufacturer_device_id", "relative_id", "device_category", "homeId")
    stringAdapter = moshi.adapter(
      String::class.java, emptySet(),
      "location"
    )
    // This one Int adapter reads and writes both relativeId and deviceCategory, even though it is
    // requested under the relativeId name.
    intAdapter = moshi.adapter(
      Int::class.java, emptySet(),
      "relativeId"
    )
  }

  /**
   * Each local starts as null, so after the loop a null means the key never appeared. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Device {
    var location: String? = null
    var manufacturerDeviceId: String? = null
    var relativeId: Int? = null
    var deviceCategory: Int? = null
    var homeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          location = stringAdapter.fromJson(reader)
          // An explicit JSON null fails at once and names both the Kotlin property and the JSON
          // key. An absent key is reported later, after endObject.
          if (location == null) {
            throw Util.unexpectedNull("location", "location", reader)
          }
        }
        1 -> {
          manufacturerDeviceId = stringAdapter.fromJson(reader)
          if (manufacturerDeviceId == null) {
            throw Util.unexpectedNull(
              "manufacturerDeviceId",
              "manufacturer_device_id", reader
            )
          }
        }
        2 -> {
          relativeId = intAdapter.fromJson(reader)
          if (relativeId == null) {
            throw Util.unexpectedNull(
              "relativeId",
              "relative_id", reader
            )
          }
        }
        3 -> {
          deviceCategory = intAdapter.fromJson(reader)
          if (deviceCategory == null) {
            throw Util.unexpectedNull(
              "deviceCategory",
              "device_category", reader
            )
          }
        }
        4 -> {
          homeId = stringAdapter.fromJson(reader)
          if (homeId == null) {
            throw Util.unexpectedNull("homeId", "homeId", reader)
          }
        }
        -1 -> {
          // Both the name and its whole value are consumed, so the reader stays aligned. For
          // example, "extra":[1,2] is skipped in full.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so when several keys are missing only the first one is
    // reported. With every key absent, the error names location.
    if (location == null) {
      throw Util.missingProperty("location", "location", reader)
    } else if (manufacturerDeviceId == null) {
      throw Util.missingProperty(
        "manufacturerDeviceId",
        "manufacturer_device_id", reader
      )
    } else if (relativeId == null) {
      throw Util.missingProperty("relativeId", "relative_id", reader)
    } else if (deviceCategory == null) {
      throw Util.missingProperty(
        "deviceCategory",
        "device_category", reader
      )
    } else if (homeId == null) {
      throw Util.missingProperty("homeId", "homeId", reader)
    } else {
      return Device(
        location,
        manufacturerDeviceId,
        relativeId,
        deviceCategory,
        homeId
      )
    }
  }

  /**
   * The keys are written in the same order and spelling as the options table, so the output of
   * toJson is accepted by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("manufacturer_device_id")
    stringAdapter.toJson(writer, value_.manufacturerDeviceId)
    writer.name("relative_id")
    intAdapter.toJson(writer, value_.relativeId)
    writer.name("device_category")
    intAdapter.toJson(writer, value_.deviceCategory)
    writer.name("homeId")
    stringAdapter.toJson(writer, value_.homeId)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Device)"
  }
}
