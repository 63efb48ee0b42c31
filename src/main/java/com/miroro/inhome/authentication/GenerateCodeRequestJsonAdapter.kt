/*
 * Reads and writes GenerateCodeRequest as a JSON object whose only used key is phone, which must
 * be a non-null string; any other keys are skipped.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GenerateCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateCodeRequest>() {
    /**
     * Index 0 of this list is the branch that stores phone in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): GenerateCodeRequest {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    // For example, {"phone": null} fails here with unexpectedNull, while {"other":
                    // 1} skips that key and fails after the loop with missingProperty.
                    phone = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone", reader)
                }
            }
        }
        reader.endObject()
        return GenerateCodeRequest(phone = phone ?: throw missingProperty("phone", "phone", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GenerateCodeRequest?) {
        // A null request is rejected; wrap the adapter in nullSafe() to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone")
        this.stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenerateCodeRequest)"
}
