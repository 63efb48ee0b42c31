/*
 * Converts UserProfile.Session to and from a JSON object whose only key, validated, is a required
 * boolean. Other keys are skipped when reading, and toJson writes just that one key.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class UserProfile_SessionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfile.Session>() {
  private val options: JsonReader.Options = JsonReader.Options.of("validated")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "validated")

  /**
   * A JSON null for validated throws during the scan, and an object without it throws
   * missingProperty after endObject. So {} fails, while {"validated": false} yields a Session with
   * validated set to false.
   */
  public override fun fromJson(reader: JsonReader): UserProfile.Session {
    var validated: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> validated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "validated", "validated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProfile.Session(
        validated = validated ?: throw Util.missingProperty("validated", "validated",
            reader)
    )
  }

  /**
   * Throws on a null Session instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: UserProfile.Session?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("validated")
    booleanAdapter.toJson(writer, value_.validated)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserProfile.Session").append(')') }
}
