/*
 * Converts UserProfile.DeliveryOption to and from a JSON object with camelCase keys. Every
 * property is nullable and nothing is required, so fromJson just collects whatever keys appear
 * into locals that start as null. It builds the object once the JSON object closes. Two nested
 * adapters, one for Int? and one for String?, handle all six values in both directions.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class UserProfile_DeliveryOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfile.DeliveryOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "deviceCategory",
      "title", "description", "altTitle")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * An absent key and an explicit null both end up as null, and for a repeated key the last value
   * wins. For example, {"id": 3} yields id 3 with the other five properties null.
   */
  public override fun fromJson(reader: JsonReader): UserProfile.DeliveryOption {
    var id: Int? = null
    var name: String? = null
    var deviceCategory: Int? = null
    var title: String? = null
    var description: String? = null
    var altTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> deviceCategory = nullableIntAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        // The JSON key description fills the deliveryDescription property; toJson maps it back
        // under the same key.
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> altTitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProfile.DeliveryOption(
        id = id,
        name = name,
        deviceCategory = deviceCategory,
        title = title,
        deliveryDescription = description,
        altTitle = altTitle
    )
  }

  /**
   * Throws on a null object instead of writing JSON null. All six names are written every time, in
   * the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value_: UserProfile.DeliveryOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("deviceCategory")
    nullableIntAdapter.toJson(writer, value_.deviceCategory)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.deliveryDescription)
    writer.name("altTitle")
    nullableStringAdapter.toJson(writer, value_.altTitle)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserProfile.DeliveryOption").append(')') }
}
