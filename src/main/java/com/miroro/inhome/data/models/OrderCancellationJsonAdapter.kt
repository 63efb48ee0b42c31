/*
 * Reads and writes OrderCancellation as a JSON object with one field, "requested", a list of
 * OrderItem. The list adapter is built once from the parameterized List<OrderItem> type, so Moshi
 * passes each element to whatever adapter it has for OrderItem.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderCancellationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderCancellation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requested")

  private val listOfOrderItemAdapter: JsonAdapter<List<OrderItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(),
      "requested")

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderCancellation"})"

  override fun fromJson(reader: JsonReader): OrderCancellation {
    var requested: List<OrderItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "requested"; a JSON null there throws, and any other key is skipped with its
      // value.
      when (reader.selectName(options)) {
        0 -> requested = listOfOrderItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requested", "requested", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "requested" never appeared, it is still null and missingProperty throws; an empty array
    // is accepted.
    return OrderCancellation(
        requested = requested ?: throw Util.missingProperty("requested", "requested", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderCancellation?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requested")
    listOfOrderItemAdapter.toJson(writer, value.requested)
    writer.endObject()
  }
}
