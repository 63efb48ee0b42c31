/*
 * Converts FulfillmentService to and from a JSON object with the keys active, fulfillment_type and
 * start_date. Each key gets its own adapter from Moshi at construction. fromJson fills nullable
 * locals in any key order and checks requirements only after the object ends, while toJson writes
 * the three keys in a fixed order.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.miroro.inhome.data.models.annotations.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class FulfillmentServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FulfillmentService>() {
    /**
     * The position of each name here is the index selectName returns, matching the when-branches
     * 0, 1 and 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "fulfillment_type", "start_date")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "active")
    private val fulfillmentTypeAdapter: JsonAdapter<FulfillmentType> =
        moshi.adapter(FulfillmentType::class.java, emptySet(), "fulfillmentType")
    /**
     * Passing a Date instance as the annotation asks Moshi for the adapter registered under that
     * qualifier, not the plain ZonedDateTime adapter.
     */
    private val nullableZonedDateTimeAtDateAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, setOf(Date()), "start_date")

    override fun toString(): String = "GeneratedJsonAdapter(FulfillmentService)"

    override fun fromJson(reader: JsonReader): FulfillmentService {
        reader.beginObject()
        // Boxed so that an absent key can be told apart from false once the loop ends.
        var active: Boolean? = null
        var fulfillmentType: FulfillmentType? = null
        var startDate: ZonedDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // active and fulfillment_type reject an explicit JSON null right here, whereas
                // start_date accepts null.
                0 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "active",
                    "active",
                    reader
                )

                1 -> fulfillmentType =
                    fulfillmentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fulfillmentType",
                        "fulfillment_type",
                        reader
                    )

                2 -> startDate = nullableZonedDateTimeAtDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing active or fulfillment_type key fails here, while a missing start_date simply
        // leaves the field null.
        return FulfillmentService(
            active = active ?: throw Util.missingProperty("active", "active", reader),
            fulfillmentType = fulfillmentType ?: throw Util.missingProperty(
                "fulfillmentType",
                "fulfillment_type",
                reader
            ),
            start_date = startDate
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FulfillmentService?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("fulfillment_type")
        fulfillmentTypeAdapter.toJson(writer, value.fulfillmentType)
        writer.name("start_date")
        nullableZonedDateTimeAtDateAdapter.toJson(writer, value.start_date)
        writer.endObject()
    }
}
