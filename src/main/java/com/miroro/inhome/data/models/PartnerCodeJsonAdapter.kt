/*
 * Moshi adapter that maps PartnerCode to and from an object with a single "code" key. fromJson
 * walks every key, keeps only code, skips the rest, and requires code once the object closes;
 * toJson writes just that key.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * This class defines a moshi json adapter responsible for serialization of [PartnerCode] class into JSON payload.
 */
class PartnerCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  override fun fromJson(reader: JsonReader): PartnerCode {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for code throws at once, whereas a missing key throws only when the object
        // is built.
        0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values are skipped so that extra fields are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartnerCode(
        code = code ?: throw missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, code: PartnerCode?) {
    // Null is rejected; nullable use needs nullSafe() around this adapter.
    if (code == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, code.code)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PartnerCode)"
}
