/*
 * Reads and writes CustomerDeliveryInfo as a JSON object with three optional string keys, and
 * shares one nullable String adapter across all fields. No field is required, so fromJson throws
 * for no missing or null key: an absent key leaves its local null, and an unknown key is skipped.
 * toJson writes each property under its snake_case name and rejects only a null object.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerDeliveryInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerDeliveryInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_card_header",
      "delivery_card_subheader", "delivery_window_str")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deliveryCardHeader")

  override fun toString(): String = "GeneratedJsonAdapter(CustomerDeliveryInfo)"

  override fun fromJson(reader: JsonReader): CustomerDeliveryInfo {
    var deliveryCardHeader: String? = null
    var deliveryCardSubHeader: String? = null
    var deliveryWindowString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0, 1 and 2 follow the order of names in options, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> deliveryCardHeader = nullableStringAdapter.fromJson(reader)

        1 -> deliveryCardSubHeader = nullableStringAdapter.fromJson(reader)

        2 -> deliveryWindowString = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"delivery_window_str":"9-11"} yields a CustomerDeliveryInfo whose two card strings
    // are both null.
    return CustomerDeliveryInfo(
        deliveryCardHeader = deliveryCardHeader,
        deliveryCardSubHeader = deliveryCardSubHeader,
        deliveryWindowString = deliveryWindowString
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerDeliveryInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_card_header")
    nullableStringAdapter.toJson(writer, value.deliveryCardHeader)
    writer.name("delivery_card_subheader")
    nullableStringAdapter.toJson(writer, value.deliveryCardSubHeader)
    writer.name("delivery_window_str")
    nullableStringAdapter.toJson(writer, value.deliveryWindowString)
    writer.endObject()
  }
}
