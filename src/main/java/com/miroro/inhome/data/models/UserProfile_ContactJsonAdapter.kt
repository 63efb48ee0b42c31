/*
 * Maps UserProfile.Contact to and from a JSON object with one required phone key, handing the
 * nested value to the Phone adapter taken from Moshi.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserProfile_ContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfile.Contact>() {
    private val options = JsonReader.Options.of("phone")

    private val phoneAdapter: JsonAdapter<UserProfile.Phone> =
        moshi.adapter(UserProfile.Phone::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): UserProfile.Contact {
        var phone: UserProfile.Phone? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than phone is skipped; if phone appears twice, the later value
            // replaces the first.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null phone fails here, while a missing phone fails after endObject
                // through missingProperty.
                0 -> phone = phoneAdapter.fromJson(reader)
                    ?: throw unexpectedNull("phone", "phone", reader)

            }
        }
        reader.endObject()
        return UserProfile.Contact(
            phone ?: throw missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        contact: UserProfile.Contact?
    ) {
        // Writing null is refused; wrap with nullSafe() to allow it.
        if (contact == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        phoneAdapter.toJson(writer, contact?.phone)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 prefix characters + 19 for the type name + 1 closing parenthesis.
        return buildString(capacity = 41) {
            append("GeneratedJsonAdapter(").append("UserProfile.Contact").append(')')
        }
    }
}
