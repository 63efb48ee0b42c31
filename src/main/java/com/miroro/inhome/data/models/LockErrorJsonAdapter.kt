/*
 * Converts LockError to and from JSON with the keys status and reason. status is required and must
 * not be null, while reason may be absent or null.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LockErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LockError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "reason")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  override fun fromJson(reader: JsonReader): LockError {
    // This is kept nullable so that, after the loop, a missing status can be told apart from one
    // that was present.
    var status: Int? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for status fails here instead of being treated as missing.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> reason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"reason":"jammed"} throws here because status is missing, while {"status":3}
    // gives a null reason.
    return LockError(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        reason = reason
    )
  }

  override fun toJson(writer: JsonWriter, value: LockError?) {
    // Null top-level values are rejected, so callers use nullSafe() to write them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  override fun toString(): String = buildString("LockError".length + 32) { append("GeneratedJsonAdapter(").append("LockError").append(')') }
}
