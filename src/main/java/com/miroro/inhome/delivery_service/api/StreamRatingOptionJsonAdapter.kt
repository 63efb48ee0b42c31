/*
 * Reads and writes StreamRatingOption as a JSON object with id and value keys, each handled by its
 * own Moshi adapter. Parsing collects both fields into nullable locals while walking the keys in
 * any order and skips unknown keys. The option is constructed only once the object closes.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Moshi

class StreamRatingOptionJsonAdapter(moshi: Moshi) :
  com.squareup.moshi.JsonAdapter<StreamRatingOption>() {
  /**
   * Index order matters: selectName yields 0 for id, 1 for value and -1 for anything else.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("id", "value")
  private val idAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
      moshi.adapter(kotlin.Int::class.java, emptySet(), "id")
  private val valueAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "value")


  override fun fromJson(reader: com.squareup.moshi.JsonReader): StreamRatingOption {
    // The nullable locals record which keys were seen; for example {"id":3} leaves value_ null and
    // fails at construction.
    var id: kotlin.Int? = null
    var value_: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for either key throws at once.
          id = idAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          value_ = valueAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("value__",
              "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StreamRatingOption(
        id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
        value_ ?: throw com.squareup.moshi.internal.Util.missingProperty("value__", "value", reader)
    )
  }


  /**
   * Writes id before value, whatever key order the input had.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: StreamRatingOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }


  override fun toString(): kotlin.String = "GeneratedJsonAdapter(StreamRatingOption)"
}
