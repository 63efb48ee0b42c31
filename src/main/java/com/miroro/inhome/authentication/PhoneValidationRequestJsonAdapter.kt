/*
 * Reads and writes PhoneValidationRequest as a JSON object with the string fields phone and code.
 * Both fields are required and must be non-null in each direction.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneValidationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneValidationRequest>() {

  /**
   * Indexes 0 and 1 here are the cases matched by selectName below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

  override fun fromJson(reader: JsonReader): PhoneValidationRequest {
    reader.beginObject()
    var phone: String? = null
    var code: String? = null
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws at once, before the missing-property check.
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    reader.endObject()
    // A key absent from the object throws here, after the whole object has been read.
    return PhoneValidationRequest(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneValidationRequest?) {
    // Null is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(" + "PhoneValidationRequest" + ')') }
}
