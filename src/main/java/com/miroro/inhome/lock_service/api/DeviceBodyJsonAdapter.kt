/*
 * Reads and writes DeviceBody as an object with one device key, handing the nested value to the
 * Device adapter that Moshi supplies.
 */
package com.miroro.inhome.lock_service.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput
import com.squareup.moshi.internal.Util as JsonErrors

internal class DeviceBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("device")

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(
        Device::class.java, emptySet(), "device"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DeviceBody)"

    override fun fromJson(reader: JsonReader): DeviceBody {
        var device: Device? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options, or -1 for any other key, whose
            // name and value are then skipped; a repeated device key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> device =
                    deviceAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "device", "device", reader
                    )
            }
        }
        reader.endObject()
        // A missing device key throws here; an explicit null already threw through unexpectedNull.
        return DeviceBody(device ?: throw JsonErrors.missingProperty("device", "device", reader))
    }

    override fun toJson(writer: JsonOutput, body: DeviceBody?) {
        // Null bodies are rejected rather than written.
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, body.device)
        writer.endObject()
    }
}
