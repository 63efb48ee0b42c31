/*
 * Converts LockDevice to and from JSON objects keyed by snake_case names. fromJson walks the
 * object's keys, matches each one against options and stores its value in a local, then builds the
 * model. toJson writes the same keys in the same order.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class LockDeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LockDevice>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("manufacturer", "serial_number",
      "zwave_dsk", "model", "zwave_protocol_version", "firmware_version", "controller_version")

  /**
   * One nullable string adapter is shared by all seven fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "manufacturer")

  override fun fromJson(reader: JsonReader): LockDevice {
    var manufacturer: String? = null
    var serialNumber: String? = null
    var dsk: String? = null
    var model: String? = null
    var protocolVersion: String? = null
    var firmwareVersion: String? = null
    var controllerVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options give -1 and are skipped. A key that is absent or set to JSON null
      // leaves its local null, so both cases read back as null.
      when (reader.selectName(options)) {
        0 -> manufacturer = nullableStringAdapter.fromJson(reader)
        1 -> serialNumber = nullableStringAdapter.fromJson(reader)
        2 -> dsk = nullableStringAdapter.fromJson(reader)
        3 -> model = nullableStringAdapter.fromJson(reader)
        4 -> protocolVersion = nullableStringAdapter.fromJson(reader)
        5 -> firmwareVersion = nullableStringAdapter.fromJson(reader)
        6 -> controllerVersion = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so there is no missing-property check. For example, {"model":"X"}
    // gives a LockDevice with model X and the other six fields null.
    return LockDevice(
        manufacturer = manufacturer,
        serialNumber = serialNumber,
        dsk = dsk,
        model = model,
        protocolVersion = protocolVersion,
        firmwareVersion = firmwareVersion,
        controllerVersion = controllerVersion
    )
  }

  override fun toJson(writer: JsonWriter, value: LockDevice?) {
    // A null top-level value is rejected here, so callers must use nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manufacturer")
    nullableStringAdapter.toJson(writer, value.manufacturer)
    writer.name("serial_number")
    nullableStringAdapter.toJson(writer, value.serialNumber)
    writer.name("zwave_dsk")
    nullableStringAdapter.toJson(writer, value.dsk)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value.model)
    writer.name("zwave_protocol_version")
    nullableStringAdapter.toJson(writer, value.protocolVersion)
    writer.name("firmware_version")
    nullableStringAdapter.toJson(writer, value.firmwareVersion)
    writer.name("controller_version")
    nullableStringAdapter.toJson(writer, value.controllerVersion)
    writer.endObject()
  }

  override fun toString(): String = buildString("LockDevice".length + 32) { append("GeneratedJsonAdapter(").append("LockDevice").append(')') }
}
