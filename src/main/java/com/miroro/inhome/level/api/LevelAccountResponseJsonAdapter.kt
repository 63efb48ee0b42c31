/*
 * Converts LevelAccountResponse to and from JSON with Moshi. It reads only the "accounts" key and
 * hands the list elements to Moshi's LevelAccount adapter. fromJson walks the object's names and
 * keeps the last accounts value it sees. It fails if that key is missing or null, and toJson
 * rejects a null value.
 */
package com.miroro.inhome.level.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.miroro.inhome.data.models.LevelAccount

internal class LevelAccountResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LevelAccountResponse>() {
    /**
     * selectName returns 0 for "accounts" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val accountsAdapter: JsonAdapter<List<LevelAccount>> = moshi.adapter<List<LevelAccount>>(
        Types.newParameterizedType(
            MutableList::class.java,
            LevelAccount::class.java
        ),
        emptySet(),
        "accounts"
    )

    override fun fromJson(reader: JsonReader): LevelAccountResponse {
        var accounts: List<LevelAccount>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "accounts" appears twice, the later value replaces the earlier one; an
                // explicit null throws instead of being stored.
                0 -> accounts = accountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accounts",
                    "accounts",
                    reader
                )

                -1 -> {
                    // Unknown keys and their values are skipped whole, so extra response fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If accounts is still null here, the key never appeared, as with {} or {"other": 1}.
        return LevelAccountResponse(
            accounts ?: throw Util.missingProperty("accounts", "accounts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LevelAccountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        accountsAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    /**
     * The capacity 42 is exactly the length of the result: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("LevelAccountResponse")
        append(')')
    }
}
