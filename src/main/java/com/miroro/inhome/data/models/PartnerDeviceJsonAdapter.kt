/*
 * Moshi adapter that maps PartnerDevice to and from an object whose one key, "device", holds a
 * nested Device. The nested object is read and written by whatever Device adapter Moshi supplies,
 * so this class only handles the outer wrapper.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * This class defines a moshi json adapter responsible for serialization of [PartnerDevice] class into JSON payload.
 */
class PartnerDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerDevice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device")

  /**
   * Resolved once at construction, so Moshi must be able to build a Device adapter whenever this
   * one is created.
   */
  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")

  override fun fromJson(reader: JsonReader): PartnerDevice {
    var device: Device? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested object is parsed entirely by the Device adapter; an explicit null throws
        // here.
        0 -> device = deviceAdapter.fromJson(reader) ?: throw unexpectedNull("device", "device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if the object closed without a device key.
    return PartnerDevice(
        device = device ?: throw missingProperty("device", "device", reader)
    )
  }

  override fun toJson(writer: JsonWriter, device: PartnerDevice?) {
    if (device == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    // Writes the nested Device through the same adapter used for reading, so both directions agree
    // on its shape.
    deviceAdapter.toJson(writer, device.device)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PartnerDevice)"
}
