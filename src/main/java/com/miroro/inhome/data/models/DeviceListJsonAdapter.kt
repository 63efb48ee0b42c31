/*
 * Converts between JSON and DeviceList, whose only key is delivery_locations. All work on the list
 * of locations is handed to one Moshi adapter for a parameterized list of DeviceLocation, obtained
 * once in init.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DeviceListJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceList>() {

  private val options: JsonReader.Options

  private val `listOfDeviceLocationAdapter`: JsonAdapter<List<DeviceList.DeviceLocation>>

  init {
    options = JsonReader.Options.of("delivery_locations")
    // Moshi resolves this parameterized type to its collection adapter, which uses the
    // DeviceLocation adapter for each element.
    `listOfDeviceLocationAdapter` = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        DeviceList.DeviceLocation::class.java), emptySet(), "deliveryLocations")
  }

  override fun fromJson(reader: JsonReader): DeviceList {
    var deliveryLocations: List<DeviceList.DeviceLocation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here, while an empty array gives an empty list.
          deliveryLocations = `listOfDeviceLocationAdapter`.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveryLocations", "delivery_locations", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing delivery_locations key fails only after the whole object has been read, including
    // any skipped keys.
    return DeviceList(
        deliveryLocations = deliveryLocations ?: throw Util.missingProperty("deliveryLocations",
            "delivery_locations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_locations")
    `listOfDeviceLocationAdapter`.toJson(writer, value_.deliveryLocations)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DeviceList").append(')')
  }
}
