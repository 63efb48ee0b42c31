/*
 * Reads and writes ScheduleResponse by hand with Moshi's streaming API. Incoming names are matched
 * against a prebuilt options table, and its order sets the index that each branch of fromJson
 * expects. Timestamps go through an adapter looked up with the @Date qualifier, and the five text
 * fields share one String adapter. fromJson accepts keys in any order, while toJson writes all
 * seven keys in table order.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.miroro.inhome.data.models.annotations.Date

import com.squareup.moshi.JsonWriter

import org.threeten.bp.ZonedDateTime

/**
 * JsonAdapter for [ScheduleResponse]
 */
class ScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleResponse>() {

    /**
     * Index order must match the when branches in fromJson, because reordering these names would
     * silently swap fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "datetime",
        "datetime_end",
        "timezone",
        "device_setup_family",
        "ontech_order_id",
        "display_date",
        "display_time"
    )

    val dateAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java,
        setOf(Date()),
        "start"
    )

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "timezone"
    )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ScheduleResponse {
        // Fails unless the next token opens a JSON object.
        reader.beginObject()

        var start: ZonedDateTime? = null
        var end: ZonedDateTime? = null
        var timezone: String? = null
        var deviceSetupFamily: String? = null
        var onTechOrder: String? = null
        var displayDate: String? = null
        var displayTime: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when it matches none; for
            // example "datetime_end" gives 1 and fills end. If a key is repeated, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> start = dateAdapter.fromJson(reader)
                1 -> end = dateAdapter.fromJson(reader)
                2 -> timezone = stringAdapter.fromJson(reader)
                3 -> deviceSetupFamily = stringAdapter.fromJson(reader)
                4 -> onTechOrder = stringAdapter.fromJson(reader)
                5 -> displayDate = stringAdapter.fromJson(reader)
                6 -> displayTime = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the reader would stay on it and the
                    // next selectName would misread it as a name.
                    reader.skipValue()
                }
            }
        }

        // Keys absent from the input leave their locals, and so their fields, null.
        reader.endObject()
        return ScheduleResponse(
            start = start,
            end = end,
            timezone = timezone,
            deviceSetupFamily = deviceSetupFamily,
            onTechOrder = onTechOrder,
            displayDate = displayDate,
            displayTime = displayTime,
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options table.
        writer.beginObject()
        writer.name("datetime")
        dateAdapter.toJson(writer, value.start)
        writer.name("datetime_end")
        dateAdapter.toJson(writer, value.end)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("device_setup_family")
        stringAdapter.toJson(writer, value.deviceSetupFamily)
        writer.name("ontech_order_id")
        stringAdapter.toJson(writer, value.onTechOrder)
        writer.name("display_date")
        stringAdapter.toJson(writer, value.displayDate)
        writer.name("display_time")
        stringAdapter.toJson(writer, value.displayTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScheduleResponse)"
    }
}
