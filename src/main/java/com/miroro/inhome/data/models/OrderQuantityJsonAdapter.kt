/*
 * Converts an OrderQuantity to and from a JSON object with the keys unitOfMeasure and
 * measurementValue, both of which are required. fromJson records each known key, skips any other
 * key and builds the value once the object ends. toJson writes both keys in that order.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderQuantityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderQuantity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unitOfMeasure",
      "measurementValue")

  private val unitOfMeasureAdapter: JsonAdapter<UnitOfMeasure> =
      moshi.adapter<UnitOfMeasure>(UnitOfMeasure::class.java, emptySet(), "unitOfMeasure")

  /**
   * Asking for the primitive double type gives a non-nullable double adapter, so a JSON null for
   * measurementValue fails instead of yielding null.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "measurementValue")

  override fun toString(): String = "GeneratedJsonAdapter(OrderQuantity)"

  public override fun fromJson(reader: JsonReader): OrderQuantity {
    var unitOfMeasure: UnitOfMeasure? = null
    var measurementValue: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> unitOfMeasure = unitOfMeasureAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("unitOfMeasure", "unitOfMeasure", reader)
        // If a key appears twice, the later value overwrites the earlier one, so only the last is
        // kept.
        1 -> measurementValue = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("measurementValue", "measurementValue", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only measurementValue 1.5 throws here for the missing
    // unitOfMeasure, after the whole object has been read.
    return OrderQuantity(
        unitOfMeasure = unitOfMeasure ?: throw Util.missingProperty("unitOfMeasure",
            "unitOfMeasure", reader),
        measurementValue = measurementValue ?: throw
            Util.missingProperty("measurementValue", "measurementValue", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderQuantity?) {
    // This method rejects a null value; callers that need to write null must wrap the adapter with
    // nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("unitOfMeasure")
    unitOfMeasureAdapter.toJson(writer, value.unitOfMeasure)
    writer.name("measurementValue")
    doubleAdapter.toJson(writer, value.measurementValue)
    writer.endObject()
  }
}
