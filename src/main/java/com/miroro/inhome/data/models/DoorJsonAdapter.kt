/*
 * Converts a Door to and from a JSON object with four required keys. fromJson accepts the keys in
 * any order and skips unknown ones. An explicit null value throws unexpectedNull as soon as it is
 * read. An absent key throws missingProperty once the object is closed. toJson writes the keys in
 * fixed order, and the JSON key relative_id maps to the Kotlin property id in both directions.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class DoorJsonAdapter(moshi: Moshi) : JsonAdapter<Door>() {
    /**
     * The index of each name is what selectName returns; the when branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "relative_id", "device_name",
        "manufacturer_device_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Door)"

    override fun fromJson(reader: JsonReader): Door {
        reader.beginObject()
        var name: String? = null
        var id: Int? = null
        var deviceName: String? = null
        var manufacturerDeviceId: String? = null
        while (reader.hasNext()) {
            // -1 means the name is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next name.
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // The error names both the property (id) and the JSON key (relative_id) so the
                // message can be traced to either side.
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "relative_id",
                    reader)
                2 -> deviceName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "device_name",
                        reader)
                3 -> manufacturerDeviceId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturerDeviceId",
                        "manufacturer_device_id", reader)
            }
        }
        reader.endObject()
        // The checks run in parameter order, so {"name":"A"} reports the missing relative_id
        // first, before device_name or manufacturer_device_id.
        return Door(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id ?: throw Util.missingProperty("id", "relative_id", reader),
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
            manufacturerDeviceId = manufacturerDeviceId ?: throw Util.missingProperty("manufacturerDeviceId",
                "manufacturer_device_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Door?) {
        if (value_ == null) {
            // A null Door must go through an adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("relative_id")
        // id is written back under relative_id, so a Door written here reads back to an equal
        // Door.
        intAdapter.toJson(writer, value_.id)
        writer.name("device_name")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("manufacturer_device_id")
        stringAdapter.toJson(writer, value_.manufacturerDeviceId)
        writer.endObject()
    }
}
