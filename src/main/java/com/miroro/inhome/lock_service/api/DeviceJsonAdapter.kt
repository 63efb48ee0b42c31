/*
 * Converts Device to and from JSON by hand, matching keys against options by index and delegating
 * each value to a Moshi adapter for its type. fromJson gathers values into local nullable
 * variables, skips unknown keys and builds the Device once the object ends; toJson writes all five
 * keys in a fixed order.
 */
package com.miroro.inhome.lock_service.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput
import com.squareup.moshi.internal.Util as JsonErrors

internal class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {

    /**
     * Order matters: the when branches in fromJson use these positions, so device_category is 0
     * and homeId is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device_category", "keypad_code", "location", "needs_activation", "homeId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "deviceCategory"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "keypadCode"
    )

    /**
     * Typed non-null and used for both location and homeId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "location"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "needsActivation"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Device)"

    override fun fromJson(reader: JsonReader): Device {
        var deviceCategory: Int? = null
        var keypadCode: String? = null
        var location: String? = null
        var needsActivation: Boolean? = null
        var homeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options are skipped with their values; a key seen twice keeps the later
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // deviceCategory, location and homeId are required: a JSON null throws
                // unexpectedNull here and an absent key throws missingProperty below; for example
                // {"device_category":1,"location":"x"} fails on homeId.
                0 -> deviceCategory = intAdapter.fromJson(reader) ?: throw JsonErrors
                    .unexpectedNull("deviceCategory", "device_category", reader)
                // keypad_code and needs_activation accept null or absence and then stay null.
                1 -> keypadCode = nullableStringAdapter.fromJson(reader)
                2 -> location = stringAdapter.fromJson(reader) ?: throw JsonErrors
                    .unexpectedNull("location", "location", reader)
                3 -> needsActivation = nullableBooleanAdapter.fromJson(reader)
                4 -> homeId = stringAdapter.fromJson(reader) ?: throw JsonErrors
                    .unexpectedNull("homeId", "homeId", reader)
            }
        }
        reader.endObject()
        return Device(
            deviceCategory ?: throw JsonErrors.missingProperty(
                "deviceCategory", "device_category", reader
            ),
            keypadCode,
            location ?: throw JsonErrors.missingProperty("location", "location", reader),
            needsActivation,
            homeId ?: throw JsonErrors.missingProperty("homeId", "homeId", reader)
        )
    }

    override fun toJson(writer: JsonOutput, device: Device?) {
        if (device == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, the nullable ones included, in the same order as options.
        writer.beginObject()
        writer.name("device_category")
        intAdapter.toJson(writer, device.deviceCategory)

        writer.name("keypad_code")
        nullableStringAdapter.toJson(writer, device.keypadCode)

        writer.name("location")
        stringAdapter.toJson(writer, device.location)

        writer.name("needs_activation")
        nullableBooleanAdapter.toJson(writer, device.needsActivation)

        writer.name("homeId")
        stringAdapter.toJson(writer, device.homeId)

        writer.endObject()
    }
}
