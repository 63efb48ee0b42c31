/*
 * Converts WarningResponse to and from a JSON object, mapping the upcoming_deliveries key to the
 * warnings list through a Moshi list adapter for AppWarning. Unknown keys are skipped while
 * reading, and writing always emits the single key.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WarningResponseJsonAdapter(moshi: Moshi) :
  com.squareup.moshi.JsonAdapter<WarningResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("upcoming_deliveries")
  private val warningsAdapter:
      com.squareup.moshi.JsonAdapter<kotlin.collections.List<AppWarning>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppWarning::class.java), emptySet(),
          "warnings")


  override fun fromJson(reader: com.squareup.moshi.JsonReader): WarningResponse {
    var warnings: kotlin.collections.List<AppWarning>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null upcoming_deliveries still throws; only an absent key falls back to
          // the default.
          warnings = warningsAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("warnings", "upcoming_deliveries", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike the other response adapters, a missing key is not an error: {} yields
    // WarningResponse() with an empty list.
    return warnings?.let {
      WarningResponse(
          warnings = it
      )
    } ?: WarningResponse()
  }


  /**
   * An empty warnings list is written as an empty array.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: WarningResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("upcoming_deliveries")
    warningsAdapter.toJson(writer, value_.warnings)
    writer.endObject()
  }


  override fun toString(): kotlin.String = "GeneratedJsonAdapter(WarningResponse)"
}
