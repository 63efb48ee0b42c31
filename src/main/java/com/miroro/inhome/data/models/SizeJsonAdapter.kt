/*
 * Converts Size to and from a JSON object whose integer keys height and width are both required.
 * fromJson collects each key into a nullable local while walking the object, then builds Size only
 * after the object closes, so a missing key is reported there rather than mid-read. toJson always
 * writes both keys, height first.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SizeJsonAdapter(moshi: Moshi) : JsonAdapter<Size>() {
    /**
     * Key order sets the indices that selectName returns and that the when branches in fromJson
     * match, so a new key must be appended here and given its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options
    .of("height", "width")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
          "height")

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Size").append(')')
        }

    override fun fromJson(reader: JsonReader): Size {
        var height: Int? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value; for
            // {"width":3,"height":2,"depth":1} the result is Size(height = 2, width = 3).
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> height = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("height", "height", reader)
                1 -> width = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("width", "width", reader)
            }
        }
        reader.endObject()
        return Size(
                height = height ?: throw Util.missingProperty("height", "height", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Size?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
