/*
 * Converts UserProfile.Phone to and from a JSON object with two required keys, value and verified.
 * fromJson rejects a JSON null while scanning and an absent key after the object closes. toJson
 * writes both keys in that same order.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class UserProfile_PhoneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfile.Phone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "verified")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "value")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "verified")

  public override fun fromJson(reader: JsonReader): UserProfile.Phone {
    // Error messages report this local as the property name value__, alongside the JSON key value.
    var value__: String? = null
    var verified: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "value__", "value", reader)
        1 -> verified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "verified", "verified", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // value is checked before verified, so an object missing both reports value__. For example,
    // {"verified": true} throws missingProperty for value__.
    return UserProfile.Phone(
        value = value__ ?: throw Util.missingProperty("value__", "value", reader),
        verified = verified ?: throw Util.missingProperty("verified", "verified", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserProfile.Phone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("verified")
    booleanAdapter.toJson(writer, value_.verified)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserProfile.Phone").append(')') }
}
