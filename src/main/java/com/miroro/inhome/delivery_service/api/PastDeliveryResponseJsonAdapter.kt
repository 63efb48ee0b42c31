/*
 * Reads and writes a PastDeliveryResponse JSON object with Moshi. Keys are matched against a
 * prebuilt options table, and each value is handed to a nested adapter for ResponseMeta or for a
 * list of Delivery. Reading requires both keys, rejects a null value for either, and skips unknown
 * keys. Writing emits both keys in a fixed order.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.ResponseMeta

class PastDeliveryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PastDeliveryResponse>() {
    /**
     * The index of each name here is the branch number used in fromJson: 0 is "meta" and 1 is
     * "deliveries".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "deliveries")

    private val metaAdapter: JsonAdapter<ResponseMeta> = moshi.adapter(ResponseMeta::class.java, emptySet(), "meta")

    /**
     * The list type is built with Types so that Moshi resolves an adapter for List<Delivery>
     * rather than for a raw List.
     */
    private val deliveriesAdapter: JsonAdapter<List<Delivery>> = moshi.adapter(Types.newParameterizedType(List::class.java, Delivery::class.java), emptySet(), "deliveries")

    override fun fromJson(reader: JsonReader): PastDeliveryResponse {
        var meta: ResponseMeta? = null
        var deliveries: List<Delivery>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaAdapter.fromJson(reader)
                    if (meta == null) {
                        throw Util.unexpectedNull("meta", "meta", reader)
                    }
                }
                1 -> {
                    // If "deliveries" appears twice, the later value replaces the earlier one; the
                    // same holds for "meta".
                    deliveries = deliveriesAdapter.fromJson(reader)
                    if (deliveries == null) {
                        throw Util.unexpectedNull("deliveries", "deliveries", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, so missingProperty is thrown only
        // after the whole object has been consumed.
        return PastDeliveryResponse(
            meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
            deliveries = deliveries ?: throw Util.missingProperty("deliveries", "deliveries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PastDeliveryResponse?) {
        // Null cannot be written here; callers that need null output wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("deliveries")
        deliveriesAdapter.toJson(writer, value.deliveries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PastDeliveryResponse)"
}
