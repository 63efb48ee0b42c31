/*
 * Converts an Order to and from a JSON object whose keys differ from the property names:
 * order_url, order_date, subs and nils map to orderUrl, orderDate, substitutions and
 * cancellations. fromJson gathers each known key into a local, skips any other key and builds the
 * Order only after the closing brace. toJson writes all six keys in a fixed order. Only number is
 * required, and every other field may be absent or null.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.miroro.inhome.data.models.annotations.Date
import org.threeten.bp.ZonedDateTime

public class OrderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Order>() {
  /**
   * The index order here must match the when branches in fromJson; for example, selectName returns
   * 4 for "subs", which is assigned to substitutions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "order_url", "total",
      "order_date", "subs", "nils")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "number")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "orderUrl")

  /**
   * order_date goes through whatever adapter the Moshi instance holds for ZonedDateTime with the
   * Date qualifier, so the text format of the date is decided there.
   */
  private val nullableZonedDateTimeAtDateAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, setOf(Date()), "orderDate")

  /**
   * The parameterized type keeps the element type, so each list entry is decoded by the
   * OrderSubstitution adapter.
   */
  private val nullableListOfOrderSubstitutionAdapter: JsonAdapter<List<OrderSubstitution>?> =
      moshi.adapter<List<OrderSubstitution>?>(Types.newParameterizedType(List::class.java, OrderSubstitution::class.java),
      emptySet(), "substitutions")

  private val nullableListOfOrderCancellationAdapter: JsonAdapter<List<OrderCancellation>?> =
      moshi.adapter<List<OrderCancellation>?>(Types.newParameterizedType(List::class.java,
      OrderCancellation::class.java), emptySet(), "cancellations")

  override fun toString(): String = "GeneratedJsonAdapter(Order)"

  public override fun fromJson(reader: JsonReader): Order {
    var number: String? = null
    var orderUrl: String? = null
    var total: String? = null
    var orderDate: ZonedDateTime? = null
    var substitutions: List<OrderSubstitution>? = null
    var cancellations: List<OrderCancellation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for number throws immediately, while a missing number throws only at the
        // end, in the constructor call.
        0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
            "number", reader)
        1 -> orderUrl = nullableStringAdapter.fromJson(reader)
        2 -> total = nullableStringAdapter.fromJson(reader)
        3 -> orderDate = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
        4 -> substitutions = nullableListOfOrderSubstitutionAdapter.fromJson(reader)
        5 -> cancellations = nullableListOfOrderCancellationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"number":"A1","subs":[]} yields number A1, an empty substitutions list and null
    // for the other four fields.
    return Order(
        number = number ?: throw Util.missingProperty("number", "number", reader),
        orderUrl = orderUrl,
        total = total,
        orderDate = orderDate,
        substitutions = substitutions,
        cancellations = cancellations
    )
  }

  public override fun toJson(writer: JsonWriter, value: Order?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.name("order_url")
    // Whether a null field appears as JSON null or is dropped depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.orderUrl)
    writer.name("total")
    nullableStringAdapter.toJson(writer, value.total)
    writer.name("order_date")
    nullableZonedDateTimeAtDateAdapter.toJson(writer, value.orderDate)
    writer.name("subs")
    nullableListOfOrderSubstitutionAdapter.toJson(writer, value.substitutions)
    writer.name("nils")
    nullableListOfOrderCancellationAdapter.toJson(writer, value.cancellations)
    writer.endObject()
  }
}
