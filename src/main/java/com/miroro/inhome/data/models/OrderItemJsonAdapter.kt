/*
 * Converts an OrderItem to and from a JSON object with the keys name, image, quantity and status.
 * Each field type has its own adapter, taken from the Moshi instance once at construction.
 * fromJson collects each known key into a local, skips unknown keys and builds the OrderItem only
 * after the object closes. toJson writes all four keys in a fixed order. name, image and quantity
 * are required, while status may be absent or null.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.miroro.inhome.data.models.annotations.OrderItemCategory

public class OrderItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderItem>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "quantity",
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val orderQuantityAdapter: JsonAdapter<OrderQuantity> =
      moshi.adapter<OrderQuantity>(OrderQuantity::class.java, emptySet(), "quantity")

  /**
   * status is read and written through whatever adapter the Moshi instance holds for
   * OrderItemStatus with the OrderItemCategory qualifier, and a null result is allowed.
   */
  private val nullableOrderItemStatusAtOrderItemCategoryAdapter: JsonAdapter<OrderItemStatus?> =
      moshi.adapter<OrderItemStatus?>(OrderItemStatus::class.java,
      setOf(OrderItemCategory()), "status")

  override fun toString(): String = "GeneratedJsonAdapter(OrderItem)"

  public override fun fromJson(reader: JsonReader): OrderItem {
    var name: String? = null
    var image: String? = null
    var quantity: OrderQuantity? = null
    var status: OrderItemStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once. If a key appears twice, the
        // later value overwrites the earlier one.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        2 -> quantity = orderQuantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        3 -> status = nullableOrderItemStatusAtOrderItemCategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here, after the whole object has been consumed;
    // for example, an object with only name and image fails on quantity.
    return OrderItem(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderItem?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("quantity")
    orderQuantityAdapter.toJson(writer, value.quantity)
    writer.name("status")
    nullableOrderItemStatusAtOrderItemCategoryAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
