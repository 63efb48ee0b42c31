/*
 * Converts Address to and from a JSON object with Moshi. fromJson reads the object key by key,
 * matches each name against options and keeps the value in a local variable. Once the object
 * closes, it builds Address and throws if a required key never appeared. toJson writes all nine
 * properties in a fixed order through the same three delegate adapters, so both directions use one
 * set of key names.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * Each key's position here is the index the when in fromJson matches, from 0 for id to 8 for
     * longitude; reordering this list without renumbering the branches would store values in the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "addressLineOne", "addressLineTwo", "city", "state", "country", "postalCode", "latitude", "longitude")

    /**
     * Shared by all six required String properties; the caller turns any null it returns into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "addressLineTwo")

    /**
     * javaObjectType selects the boxed Double, so a JSON null for latitude or longitude comes back
     * as Kotlin null instead of failing as a primitive would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): Address {
        // Every variable starts null, so after the loop null means the key never appeared; a
        // duplicate key simply overwrites the earlier value.
        var id: String? = null
        var addressLineOne: String? = null
        var addressLineTwo: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        var postalCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names not in options are consumed along with their whole value, nested or
                    // not, so unknown fields are ignored.
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key that is present but null fails at once; for example {"id":
                    // null} throws unexpectedNull for id before the rest is read.
                    id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    addressLineOne = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("addressLineOne", "addressLineOne", reader)
                }

                2 -> {
                    // addressLineTwo, latitude and longitude accept null and may also be absent;
                    // both cases leave them null.
                    addressLineTwo = this.nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    city = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city", reader)
                }

                4 -> {
                    state = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
                }

                5 -> {
                    country = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("country", "country", reader)
                }

                6 -> {
                    postalCode = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("postalCode", "postalCode", reader)
                }

                7 -> {
                    latitude = this.nullableDoubleAdapter.fromJson(reader)
                }

                8 -> {
                    longitude = this.nullableDoubleAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required keys are checked in argument order, so if both city and postalCode are missing,
        // the error names city.
        return Address(id = id ?: throw missingProperty("id", "id", reader), addressLineOne = addressLineOne ?: throw missingProperty("addressLineOne", "addressLineOne", reader), addressLineTwo = addressLineTwo, city = city ?: throw missingProperty("city", "city", reader), state = state ?: throw missingProperty("state", "state", reader), country = country
                ?: throw missingProperty("country", "country", reader), postalCode = postalCode
                ?: throw missingProperty("postalCode", "postalCode", reader), latitude = latitude, longitude = longitude)
    }

    override fun toJson(writer: JsonWriter, value_: Address?) {
        // A null Address is rejected here; wrap the adapter with nullSafe() when a null must be
        // written.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("addressLineOne")
        this.stringAdapter.toJson(writer, value_.addressLineOne)
        // With the writer's default settings, a null addressLineTwo, latitude or longitude is left
        // out rather than written as null; setSerializeNulls changes that.
        writer.name("addressLineTwo")
        this.nullableStringAdapter.toJson(writer, value_.addressLineTwo)
        writer.name("city")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("state")
        this.stringAdapter.toJson(writer, value_.state)
        writer.name("country")
        this.stringAdapter.toJson(writer, value_.country)
        writer.name("postalCode")
        this.stringAdapter.toJson(writer, value_.postalCode)
        writer.name("latitude")
        this.nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Address)"
}
