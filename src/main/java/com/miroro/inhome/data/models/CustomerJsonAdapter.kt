/*
 * Converts a Customer to and from a JSON object in which id and first_name are required strings
 * and last_name is optional. Required fields go through a non-null String adapter path that throws
 * on an explicit JSON null, while last_name uses a separate nullable adapter. Parsed values stay
 * in nullable locals until the object ends. Then any required key that is still missing raises
 * missingProperty.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Customer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "last_name")

  override fun toString(): String = "GeneratedJsonAdapter(Customer)"

  override fun fromJson(reader: JsonReader): Customer {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "id": null fails here at once, rather than at the missing-property check
          // below.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          firstName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("first_name", "first_name", reader)
        }

        // A null or absent last_name is accepted and kept as null.
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"7","last_name":"Lee"} reaches this point with firstName null, so it throws
    // for first_name.
    return Customer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        first_name = firstName ?: throw Util.missingProperty("first_name", "first_name", reader),
        last_name = lastName
    )
  }

  override fun toJson(writer: JsonWriter, value: Customer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.first_name)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value.last_name)
    writer.endObject()
  }
}
