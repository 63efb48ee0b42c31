/*
 * Converts OrderSubstitution to and from JSON with Moshi, handing each field to a sub-adapter
 * fetched once from the shared Moshi instance at construction. fromJson accepts keys in any order,
 * matches them by index against a fixed options table, and builds the object only after the
 * closing brace, so all four keys must be present. toJson writes the keys in a fixed order and
 * rejects a null value.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.miroro.inhome.data.models.annotations.OrderItemCategory

/**
 * This class defines a moshi json adapter responsible for serialization of [OrderSubstitution] class into JSON payload.
 */
class OrderSubstitutionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderSubstitution>() {
  /**
   * The index of each name here is the case number used in fromJson's when, so reordering these
   * names means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "requested", "received")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  /**
   * Looked up with the OrderItemCategory qualifier, so Moshi uses the adapter registered for that
   * annotation, not a plain OrderItemStatus adapter.
   */
  private val orderItemStatusAtOrderItemCategoryAdapter: JsonAdapter<OrderItemStatus> =
    moshi.adapter(OrderItemStatus::class.java, setOf(OrderItemCategory()), "status")
  /**
   * One list adapter serves both requested and received; the name passed here is used only in
   * Moshi's error messages.
   */
  private val listOfOrderItemAdapter: JsonAdapter<List<OrderItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(), "requested")

  override fun fromJson(reader: JsonReader): OrderSubstitution {
    // Null means the key has not been seen yet; a key that appears twice keeps its later value.
    var id: Int? = null
    var status: OrderItemStatus? = null
    var requested: List<OrderItem>? = null
    var received: List<OrderItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key is caught
        // after the loop with missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> status = orderItemStatusAtOrderItemCategoryAdapter.fromJson(reader)
            ?: throw unexpectedNull("status", "status", reader)
        2 -> requested = listOfOrderItemAdapter.fromJson(reader)
            ?: throw unexpectedNull("requested", "requested", reader)
        3 -> received = listOfOrderItemAdapter.fromJson(reader)
            ?: throw unexpectedNull("received", "received", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so extra
          // server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null was never sent; for example, JSON with id, status and requested but no
    // received fails on received.
    return OrderSubstitution(
        id = id ?: throw missingProperty("id", "id", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        requested = requested ?: throw missingProperty("requested", "requested", reader),
        received = received ?: throw missingProperty("received", "received", reader)
    )
  }

  override fun toJson(writer: JsonWriter, oder: OrderSubstitution?) {
    // Nullable values must be wrapped with nullSafe(), which handles null before this adapter is
    // reached.
    if (oder == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, oder.id)
    writer.name("status")
    orderItemStatusAtOrderItemCategoryAdapter.toJson(writer, oder.status)
    writer.name("requested")
    listOfOrderItemAdapter.toJson(writer, oder.requested)
    writer.name("received")
    listOfOrderItemAdapter.toJson(writer, oder.received)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderSubstitution)"
}
