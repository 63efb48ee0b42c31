/*
 * Reads and writes KeypadCodeBody as an object with the single key keypad_code, whose string value
 * is required.
 */
package com.miroro.inhome.lock_service.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter as JsonOutput
import com.squareup.moshi.internal.Util as JsonErrors

internal class KeypadCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<KeypadCodeBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("keypad_code")

    /**
     * The third argument names the property for error messages, not the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(KeypadCodeBody)"

    override fun fromJson(reader: JsonReader): KeypadCodeBody {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only keypad_code matches, at index 0; any other key is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "code", "keypad_code", reader
                )
            }
        }
        reader.endObject()
        // An absent keypad_code throws missingProperty and a JSON null threw unexpectedNull above,
        // so code is never null when passed on.
        return KeypadCodeBody(
            code ?: throw JsonErrors.missingProperty("code", "keypad_code", reader)
        )
    }

    override fun toJson(writer: JsonOutput, body: KeypadCodeBody?) {
        // A null body throws instead of writing JSON null.
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keypad_code")
        stringAdapter.toJson(writer, body.code)
        writer.endObject()
    }
}
