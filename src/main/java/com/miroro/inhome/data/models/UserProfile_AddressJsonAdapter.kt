/*
 * Converts UserProfile.Address to and from a JSON object whose snake_case keys map onto its seven
 * properties. fromJson reads keys in any order into local nullable slots and builds the Address
 * only after the object closes, so required fields are checked once, at the end. toJson writes all
 * seven keys in a fixed order. Both directions hand each field value to an adapter obtained once
 * from the Moshi instance at construction.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserProfile_AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfile.Address>() {
    /**
     * Key order here fixes the index that selectName returns, so each when branch in fromJson must
     * match its position; inserting a key shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "street_1", "street_2", "city", "state", "postal_code",
        "coordinate", "country"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "street_1")
    /**
     * Asks Moshi for the same String type as stringAdapter, but its null result is accepted rather
     * than rejected, which is how street_2 stays optional.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "street_2")
    private val coordinateAdapter: JsonAdapter<UserProfile.Coordinate> =
        moshi.adapter(UserProfile.Coordinate::class.java, emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): UserProfile.Address {
        var street1: String? = null
        var street2: String? = null
        var city: String? = null
        var state: String? = null
        var postalCode: String? = null
        var coordinates: UserProfile.Coordinate? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated known key overwrites the earlier value, so
            // the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here, naming both the property
                // and the JSON key. A key that is absent altogether is caught after the loop
                // instead.
                0 -> street1 = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("street_1", "street_1", reader)
                1 -> street2 = nullableStringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("city", "city", reader)
                3 -> state = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("state", "state", reader)
                4 -> postalCode = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("postalCode", "postal_code", reader)
                5 -> coordinates = coordinateAdapter.fromJson(reader)
                    ?: throw unexpectedNull("coordinates", "coordinate", reader)
                6 -> country = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("country", "country", reader)

            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a missing key is reported through
        // missingProperty rather than failing mid-read; street_2 passes through as null when
        // absent.
        return UserProfile.Address(
            street1 ?: throw missingProperty("street_1", "street_1", reader),
            street2,
            city ?: throw missingProperty("city", "city", reader),
            state ?: throw missingProperty("state", "state", reader),
            postalCode ?: throw missingProperty("postalCode", "postal_code", reader),
            coordinates ?: throw missingProperty("coordinates", "coordinate", reader),
            country ?: throw missingProperty("country", "country", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        address: UserProfile.Address?
    ) {
        // Null is refused rather than written as JSON null; callers that need null must wrap this
        // adapter with nullSafe().
        if (address == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street_1")
        stringAdapter.toJson(writer, address?.street_1)
        writer.name("street_2")
        // With Moshi's default serializeNulls off, a null street_2 drops this name from the output
        // instead of writing null.
        nullableStringAdapter.toJson(writer, address?.street_2)
        writer.name("city")
        stringAdapter.toJson(writer, address?.city)
        writer.name("state")
        stringAdapter.toJson(writer, address?.state)
        writer.name("postal_code")
        stringAdapter.toJson(writer, address?.postalCode)
        writer.name("coordinate")
        coordinateAdapter.toJson(writer, address?.coordinates)
        writer.name("country")
        stringAdapter.toJson(writer, address?.country)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of the result: 21 prefix characters, 19 for the type name and 1
        // closing parenthesis.
        return buildString(capacity = 41) {
            append("GeneratedJsonAdapter(").append("UserProfile.Address").append(')')
        }
    }
}
