/*
 * Reads and writes DoorsList as a JSON object whose single required key is doors. Each element is
 * converted by the adapter Moshi resolves for Door. Unknown keys are skipped. A null doors value
 * throws while reading, and an absent one throws after the object closes. toJson writes only the
 * doors key.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class DoorsListJsonAdapter(moshi: Moshi) : JsonAdapter<DoorsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("doors")

    /**
     * The adapter is built from the parameterized type List<Door>, so Moshi supplies a collection
     * adapter that delegates every element to the Door adapter.
     */
    private val listOfDoorAdapter: JsonAdapter<List<Door>> = moshi.adapter(Types.newParameterizedType(List::class.java, Door::class.java), emptySet(),
        "doors")

    override fun toString(): String = "GeneratedJsonAdapter(DoorsList)"

    override fun fromJson(reader: JsonReader): DoorsList {
        reader.beginObject()
        var doors: List<Door>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array yields an empty list, while "doors": null throws here.
                0 -> doors = listOfDoorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doors", "doors",
                    reader)
            }
        }
        reader.endObject()
        // For input {} the elvis throws missingProperty for doors.
        return DoorsList(
            doors = doors ?: throw Util.missingProperty("doors", "doors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DoorsList?) {
        if (value_ == null) {
            // Callers with a nullable DoorsList must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("doors")
        listOfDoorAdapter.toJson(writer, value_.doors)
        writer.endObject()
    }
}
