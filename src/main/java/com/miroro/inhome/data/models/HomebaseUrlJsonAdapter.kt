/*
 * Reads and writes HomebaseUrl as a JSON object whose only key, url, is a required non-null
 * string; other keys are skipped.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HomebaseUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomebaseUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(HomebaseUrl)"

    override fun fromJson(reader: JsonReader): HomebaseUrl {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here with unexpectedNull, and a repeated url key keeps
                // the last value.
                0 -> url =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // If no url key appeared, the local is still null and missingProperty is thrown, so an
        // empty object {} fails.
        return HomebaseUrl(url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: HomebaseUrl?
    ) {
        // Writing a null HomebaseUrl throws; wrap the adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
