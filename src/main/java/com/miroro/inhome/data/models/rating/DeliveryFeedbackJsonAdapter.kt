/*
 * Moshi adapter that converts DeliveryFeedback to and from a JSON object. The constructor fetches
 * one sub-adapter per field type from the given Moshi. fromJson matches each key by index into the
 * options table, collects values in nullable locals, then builds the object, throwing if a
 * required field is missing or null. toJson writes all four names in a fixed order.
 */
package com.miroro.inhome.data.models.rating

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.miroro.inhome.data.models.DeliveryStatus
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class DeliveryFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryFeedback>() {
    /**
     * The index of each name here must match the when branches 0 to 3 in fromJson.
     */
    private val options = JsonReader.Options.of("deliveryId", "deliveryStatus", "deliveryCompletedOn", "didShowDialog")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deliveryId")

    private val deliveryStatusAdapter: JsonAdapter<DeliveryStatus> = moshi.adapter(DeliveryStatus::class.java, emptySet(), "deliveryStatus")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "deliveryCompletedOn")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "didShowDialog")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeliveryFeedback)"
    }

    override fun fromJson(reader: JsonReader): DeliveryFeedback {
        var deliveryId: Int? = null
        var deliveryStatus: DeliveryStatus? = null
        var deliveryCompletedOn: ZonedDateTime? = null
        var didShowDialog: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deliveryId = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws here; an absent key is
                    // caught later at construction.
                    if (deliveryId == null) {
                        throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
                    }
                }
                1 -> {
                    deliveryStatus = deliveryStatusAdapter.fromJson(reader)
                    if (deliveryStatus == null) {
                        throw Util.unexpectedNull("deliveryStatus", "deliveryStatus", reader)
                    }
                }
                2 -> deliveryCompletedOn = nullableZonedDateTimeAdapter.fromJson(reader)
                3 -> didShowDialog = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If deliveryId or deliveryStatus never appeared, this throws. For example,
        // {"deliveryId":5,"deliveryStatus":…} alone yields null deliveryCompletedOn and null
        // didShowDialog.
        return DeliveryFeedback(deliveryId = deliveryId ?: throw Util.missingProperty("deliveryId", "deliveryId",
                reader), deliveryStatus = deliveryStatus ?: throw Util.missingProperty("deliveryStatus",
                "deliveryStatus", reader), deliveryCompletedOn = deliveryCompletedOn, didShowDialog = didShowDialog)
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryFeedback?) {
        // A null DeliveryFeedback is rejected outright; nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryId")
        intAdapter.toJson(writer, value_.deliveryId)
        writer.name("deliveryStatus")
        deliveryStatusAdapter.toJson(writer, value_.deliveryStatus)
        writer.name("deliveryCompletedOn")
        // Whether a null date is written or dropped depends on the writer's serializeNulls
        // setting.
        nullableZonedDateTimeAdapter.toJson(writer, value_.deliveryCompletedOn)
        writer.name("didShowDialog")
        nullableBooleanAdapter.toJson(writer, value_.didShowDialog)
        writer.endObject()
    }
}
