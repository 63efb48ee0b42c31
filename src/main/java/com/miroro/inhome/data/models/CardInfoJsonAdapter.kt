/*
 * Converts CardInfo to and from JSON for Moshi. It reads keys by index into text and glyph_url and
 * writes both back in that order. text is required and glyph_url is optional.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "glyph_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "text")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "glyph_url")

    override fun fromJson(reader: JsonReader): CardInfo {
        var text: String? = null
        var glyph_url: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for text fails here. A missing text fails only after endObject,
                // when the object is built.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> glyph_url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // For example, {"text":"a"} gives CardInfo("a", null), because an absent glyph_url stays
        // null.
        return CardInfo(
            text ?: throw Util.missingProperty("text", "text", reader),
            glyph_url
        )
    }

    override fun toJson(writer: JsonWriter, value: CardInfo?) {
        // Null input is refused, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("glyph_url")
        nullableStringAdapter.toJson(writer, value.glyph_url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardInfo)"
}
