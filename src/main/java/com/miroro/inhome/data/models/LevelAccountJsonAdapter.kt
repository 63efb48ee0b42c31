/*
 * Converts LevelAccount to and from a JSON object with required "accountId", "homeId" and "type"
 * keys. fromJson gathers each value into a nullable local and rejects an explicit null as soon as
 * it is read. After the object closes, it rejects any key that never appeared, so only a complete
 * record is built. The two strings share one delegate adapter, while the type value goes to
 * whatever adapter Moshi supplies for LevelAccountType. toJson writes all three keys in a fixed
 * order.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * ```
 * data class LevelAccount(
 *   val accountId: String,
 *   val homeId: String,
 *   val type: LevelAccountType,
 * )
 * ```
 */
public class LevelAccountJsonAdapter(moshi: Moshi) : JsonAdapter<LevelAccount>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "homeId", "type")

    /**
     * Serves both accountId and homeId, even though it is requested under the accountId name.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(), "accountId")

    private val levelAccountTypeAdapter: JsonAdapter<LevelAccount.LevelAccountType> =
            moshi.adapter(
                    LevelAccount.LevelAccountType::class.java,
                    emptySet(), "type")

    public override fun fromJson(reader: JsonReader): LevelAccount {
        // Locals are nullable so that a missing key can be detected after the loop.
        var accountId: String? = null
        var homeId: String? = null
        var type: LevelAccount.LevelAccountType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountId = stringAdapter.fromJson(reader)

                    // An explicit JSON null, e.g. {"accountId": null}, fails here with an
                    // unexpected-null error instead of reaching the constructor.
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }
                1 -> {
                    homeId = stringAdapter.fromJson(reader)

                    if (homeId == null) {
                        throw Util.unexpectedNull("homeId", "homeId", reader)
                    }
                }
                2 -> {
                    type = levelAccountTypeAdapter.fromJson(reader)

                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unrecognised keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject so every key has had a chance to appear; e.g. an object
        // holding only homeId and type fails here because accountId is a missing property.
        if (accountId == null) {
            throw Util.missingProperty("accountId", "accountId", reader)
        }
        if (homeId == null) {
            throw Util.missingProperty("homeId", "homeId", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        return LevelAccount(
            accountId = accountId,
            homeId = homeId,
            type = type
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LevelAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)

        writer.name("homeId")
        stringAdapter.toJson(writer, value_.homeId)

        writer.name("type")
        levelAccountTypeAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String =
            buildString(38) {
                append("GeneratedJsonAdapter").append('(').append("LevelAccount").append(
                        ')')
            }
}
