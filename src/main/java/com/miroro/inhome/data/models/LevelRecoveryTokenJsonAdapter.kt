/*
 * Converts LevelRecoveryToken to and from a JSON object holding one required "recoveryToken"
 * string. fromJson reads every key but keeps only the known one. It fails on a null value as soon
 * as that value is read, or on a missing key once the object closes. toJson writes the single key
 * back.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * ```
 * data class LevelRecoveryToken(
 *   val recoveryToken: String
 * )
 * ```
 */
public class LevelRecoveryTokenJsonAdapter(moshi: Moshi) : JsonAdapter<LevelRecoveryToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recoveryToken")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(), "recoveryToken")

    public override fun fromJson(reader: JsonReader): LevelRecoveryToken {
        // Stays null until the key is seen, which lets the check after the loop detect a missing
        // key.
        var recoveryToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists; a duplicate key is read again and the last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    recoveryToken = stringAdapter.fromJson(reader)

                    if (recoveryToken == null) {
                        throw Util.unexpectedNull("recoveryToken", "recoveryToken", reader)
                    }
                }
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with the token still null and fails as a missing
        // property.
        if (recoveryToken == null) {
            throw Util.missingProperty("recoveryToken", "recoveryToken", reader)
        }

        return LevelRecoveryToken(
            recoveryToken = recoveryToken
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LevelRecoveryToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recoveryToken")
        stringAdapter.toJson(writer, value_.recoveryToken)

        writer.endObject()
    }

    override fun toString(): String =
            buildString(46) {
                append("GeneratedJsonAdapter").append('(').append("LevelRecoveryToken").append(
                        ')')
            }
}
