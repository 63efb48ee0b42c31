/*
 * Reads and writes FirmwareInfo as a JSON object with the keys required_firmware_version and
 * critical_firmware_version, both decoded by one nullable string adapter. No key is required: an
 * absent or null key leaves its field null, and unknown keys are skipped.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class FirmwareInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirmwareInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("required_firmware_version", "critical_firmware_version")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "required")

    override fun toString(): String = "GeneratedJsonAdapter(FirmwareInfo)"

    override fun fromJson(reader: JsonReader): FirmwareInfo {
        reader.beginObject()
        var required: String? = null
        var critical: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // both skipped here.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value.
                0 -> required = nullableStringAdapter.fromJson(reader)
                1 -> critical = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FirmwareInfo(
            required = required,
            critical = critical
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FirmwareInfo?
    ) {
        // The adapter itself rejects a null object; a caller must wrap it with nullSafe() to write
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("required_firmware_version")
        nullableStringAdapter.toJson(writer, value.required)
        writer.name("critical_firmware_version")
        nullableStringAdapter.toJson(writer, value.critical)
        writer.endObject()
    }
}
