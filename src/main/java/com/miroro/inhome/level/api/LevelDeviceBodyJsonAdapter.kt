/*
 * Converts LevelDeviceBody to and from JSON with Moshi, using a Map<String, Any> adapter for the
 * nested device object. createLevelLock sends this type as its request body, so toJson writes
 * {"device": {...}} with the map's entries. fromJson reads the same shape and skips other keys. It
 * rejects a device that is missing or null.
 */
package com.miroro.inhome.level.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class LevelDeviceBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LevelDeviceBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device")

    /**
     * Because the values are typed Any, each one is written by its runtime type, so
     * needs_activation goes out as true and the other entries as quoted strings.
     */
    private val deviceAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "device"
        )

    override fun fromJson(reader: JsonReader): LevelDeviceBody {
        var device: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "device" appears twice, the later value wins; an explicit null throws.
                0 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device",
                    "device",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty covers input such as {}, where no device key appeared.
        return LevelDeviceBody(
            device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LevelDeviceBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    /**
     * 37 is exactly the length of "GeneratedJsonAdapter(LevelDeviceBody)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("LevelDeviceBody")
        append(')')
    }
}
