/*
 * Converts Address to and from JSON objects for Moshi. fromJson walks the object's keys and
 * matches each one by index against options. It sends each value through a String adapter, and it
 * checks the required fields only when it builds the object. toJson writes all five keys in a
 * fixed order with the same adapters, which are created once in the constructor.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * The index order here is the order that selectName returns, so cases 0 to 4 in fromJson must
     * follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("street_1", "street_2", "city", "state", "postal_code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "street_1")
    /**
     * This is the same String adapter as above. Only fromJson treats it differently, keeping a
     * null value instead of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "street_2")

    override fun fromJson(reader: JsonReader): Address {
        var street_1: String? = null
        var street_2: String? = null
        var city: String? = null
        var state: String? = null
        var postal_code: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once. A repeated key
                // overwrites the earlier value.
                0 -> street_1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street_1", "street_1", reader)
                1 -> street_2 = nullableStringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                3 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                4 -> postal_code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1 and is skipped along with its value, so extra fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A required field that is absent fails here, after the object is closed. An absent
        // street_2 or postal_code stays null.
        return Address(
            street_1 ?: throw Util.missingProperty("street_1", "street_1", reader),
            street_2,
            city ?: throw Util.missingProperty("city", "city", reader),
            state ?: throw Util.missingProperty("state", "state", reader),
            postal_code
        )
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street_1")
        stringAdapter.toJson(writer, value.street_1)
        writer.name("street_2")
        nullableStringAdapter.toJson(writer, value.street_2)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value.postal_code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Address)"
}
