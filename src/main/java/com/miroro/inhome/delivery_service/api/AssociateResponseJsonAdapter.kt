/*
 * Reads and writes AssociateResponse as a JSON object with one field, "associate_info". The nested
 * value is handed to the AssociateInfo adapter obtained from Moshi. Reading skips unknown names,
 * and writing emits only that one field.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.miroro.inhome.data.models.AssociateInfo

public class AssociateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssociateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("associate_info")

  /**
   * The last argument is the Kotlin property name, not the JSON key, which lives in options.
   */
  private val associateInfoAdapter: JsonAdapter<AssociateInfo> =
      moshi.adapter(AssociateInfo::class.java, emptySet(), "associate")

  public override fun fromJson(reader: JsonReader): AssociateResponse {
    var associate: AssociateInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for associate_info fails immediately. Errors name both the property and the
        // JSON key.
        0 -> associate = associateInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("associate",
            "associate_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without associate_info reaches this point with associate still null and throws a
    // missing-property error.
    return AssociateResponse(
        associate = associate ?: throw Util.missingProperty("associate", "associate_info", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AssociateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("associate_info")
    associateInfoAdapter.toJson(writer, value_.associate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AssociateResponse").append(')') }
}
