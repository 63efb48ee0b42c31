/*
 * Converts UpcomingDeliveryResponse to and from a JSON object holding one deliveries array.
 * Reading selects that key, hands the array to a Moshi list adapter for Delivery and ignores other
 * keys. The key must be present and non-null. Writing emits the same single key.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.miroro.inhome.data.models.Delivery

class UpcomingDeliveryResponseJsonAdapter(moshi: Moshi) :
  com.squareup.moshi.JsonAdapter<UpcomingDeliveryResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("deliveries")
  /**
   * Built once per adapter from the given Moshi, so an adapter for Delivery must be resolvable
   * when this adapter is constructed.
   */
  private val deliveriesAdapter:
      com.squareup.moshi.JsonAdapter<kotlin.collections.List<Delivery>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Delivery::class.java), emptySet(),
          "deliveries")


  override fun fromJson(reader: com.squareup.moshi.JsonReader): UpcomingDeliveryResponse {
    var deliveries: kotlin.collections.List<Delivery>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If deliveries appears twice, the later array replaces the earlier one.
          deliveries = deliveriesAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("deliveries", "deliveries", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without deliveries, such as {}, throws here.
    return UpcomingDeliveryResponse(
        deliveries ?: throw com.squareup.moshi.internal.Util.missingProperty("deliveries", "deliveries", reader)
    )
  }


  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: UpcomingDeliveryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliveries")
    deliveriesAdapter.toJson(writer, value_.deliveries)
    writer.endObject()
  }


  override fun toString(): kotlin.String = "GeneratedJsonAdapter(UpcomingDeliveryResponse)"
}
