/*
 * Converts DeliveryPush to and from JSON objects with Moshi. The constructor fetches one delegate
 * adapter per field type from the given Moshi. fromJson matches each key against a fixed options
 * table, stores the decoded value in a local and builds the model once the object ends, while
 * toJson writes every key in a fixed order. Only destination is required: it may be neither null
 * nor absent.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryPushJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPush>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deliveryId",
                              "status",
                              "destination",
                              "associateName",
                              "deliveryWindow",
                              "messageTitle",
                              "messageContent",
                              "consumeId")

    /**
     * One string adapter serves all five nullable string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableDeliveryStatusAdapter: JsonAdapter<DeliveryStatus?>
    private val deliveryDestinationAdapter: JsonAdapter<DeliveryDestination>
    private val nullableIntAdapter: JsonAdapter<Int?>

    init {
        nullableStringAdapter = moshi.adapter(String::class.java,
                                              emptySet(),
                                              "deliveryId")

        nullableDeliveryStatusAdapter = moshi.adapter(DeliveryStatus::class.java,
                                                      emptySet(),
                                                      "status")

        deliveryDestinationAdapter = moshi.adapter(DeliveryDestination::class.java,
                                                   emptySet(),
                                                   "destination")

        // javaObjectType asks for the boxed Integer adapter rather than primitive int, matching
        // the nullable Int? field.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType,
                                                   emptySet(),
                                                   "consumeId")
    }

    override fun fromJson(reader: JsonReader): DeliveryPush {
        // Locals start null, so any key missing from the JSON leaves its field null; a key seen
        // twice keeps its last value.
        var deliveryId: String? = null
        var status: DeliveryStatus? = null
        var destination: DeliveryDestination? = null
        var associateName: String? = null
        var deliveryWindow: String? = null
        var messageTitle: String? = null
        var messageContent: String? = null
        var consumeId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched name from options, or -1 for a key not in the
            // table.
            when (reader.selectName(options)) {
                0 -> deliveryId = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableDeliveryStatusAdapter.fromJson(reader)
                // An explicit JSON null for destination fails here, while a missing destination is
                // caught after the loop.
                2 -> destination = deliveryDestinationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destination",
                                                 "destination",
                                                 reader)
                3 -> associateName = nullableStringAdapter.fromJson(reader)
                4 -> deliveryWindow = nullableStringAdapter.fromJson(reader)
                5 -> messageTitle = nullableStringAdapter.fromJson(reader)
                6 -> messageContent = nullableStringAdapter.fromJson(reader)
                7 -> consumeId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if destination never appeared, since the model requires it.
        return DeliveryPush(deliveryId=deliveryId,
                            status=status,
                            destination=destination ?: throw Util.missingProperty("destination",
                                                                                  "destination",
                                                                                  reader),
                            associateName=associateName,
                            deliveryWindow=deliveryWindow,
                            messageTitle=messageTitle,
                            messageContent=messageContent,
                            consumeId=consumeId)
    }

    override fun toJson(writer: JsonWriter, value: DeliveryPush?) {
        // Rejects a null model; callers needing null output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field name is written, in the same order as options, with nulls passed on to the
        // delegate adapters.
        writer.name("deliveryId")
        nullableStringAdapter.toJson(writer, value.deliveryId)
        writer.name("status")
        nullableDeliveryStatusAdapter.toJson(writer, value.status)
        writer.name("destination")
        deliveryDestinationAdapter.toJson(writer, value.destination)
        writer.name("associateName")
        nullableStringAdapter.toJson(writer, value.associateName)
        writer.name("deliveryWindow")
        nullableStringAdapter.toJson(writer, value.deliveryWindow)
        writer.name("messageTitle")
        nullableStringAdapter.toJson(writer, value.messageTitle)
        writer.name("messageContent")
        nullableStringAdapter.toJson(writer, value.messageContent)
        writer.name("consumeId")
        nullableIntAdapter.toJson(writer, value.consumeId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeliveryPush)"
    }
}
