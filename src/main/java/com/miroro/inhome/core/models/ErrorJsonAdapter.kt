/*
 * Converts Error to and from a JSON object whose only recognised key is "message", and hands the
 * string itself to Moshi's String adapter. Parsing matches each name against a prebuilt options
 * table and skips unknown keys along with their values. toJson always writes "message", even when
 * it is null.
 */
package com.miroro.inhome.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }

  override fun fromJson(reader: JsonReader): Error {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing "message" key leaves the value null, and a repeated key keeps the last value
        // read.
        0 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error(
      message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
