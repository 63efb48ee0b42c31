/*
 * Reads and writes FulfillmentServiceResponse as a JSON object with one fulfillment_types key,
 * handing the list to a Moshi adapter for List<FulfillmentService>. Unknown keys are skipped, and
 * a null or absent list throws.
 */
package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.data.models.FulfillmentService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FulfillmentServiceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentServiceResponse>() {
  /**
   * selectName returns index 0 for fulfillment_types and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fulfillment_types")

  private val servicesAdapter: JsonAdapter<List<FulfillmentService>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FulfillmentService::class.java), emptySet(), "services")

  override fun fromJson(reader: JsonReader): FulfillmentServiceResponse {
    var services: List<FulfillmentService>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, so services is never set to null by a present key.
        0 -> services = servicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services", "fulfillment_types", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Services is still null here only when the key never appeared, so input {} throws
    // missingProperty.
    return FulfillmentServiceResponse(services ?: throw Util.missingProperty("services", "fulfillment_types", reader))
  }

  override fun toJson(writer: JsonWriter, value_: FulfillmentServiceResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("fulfillment_types")
    servicesAdapter.toJson(writer, value_.services)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FulfillmentServiceResponse)"
}
