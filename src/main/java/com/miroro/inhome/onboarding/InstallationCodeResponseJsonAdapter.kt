/*
 * Reads and writes InstallationCodeResponse as a JSON object with the single field
 * installer_session_token, delegating the string itself to Moshi's String adapter. Reading skips
 * unknown fields and fails on a null or absent token; writing refuses a null value.
 */
package com.miroro.inhome.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstallationCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstallationCodeResponse>() {
    /**
     * Index 0 in selectName below refers to this single name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("installer_session_token")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "installerSessionToken")

    override fun fromJson(reader: JsonReader): InstallationCodeResponse? {
        var installerSessionToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"installer_session_token":"a","x":1}, the first name returns 0 and x returns -1
            // and is skipped with its value; a repeated token key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    installerSessionToken = stringAdapter.fromJson(reader)
                    if (installerSessionToken == null) {
                        throw Util.unexpectedNull("installerSessionToken", "installer_session_token", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the token, such as {}, reaches here with null and throws
        // missingProperty.
        return InstallationCodeResponse(
            installerSessionToken = installerSessionToken ?: throw Util.missingProperty("installerSessionToken", "installer_session_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InstallationCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes only the token field, so fromJson reads back the same value.
        writer.beginObject()
        writer.name("installer_session_token")
        stringAdapter.toJson(writer, value.installerSessionToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InstallationCodeResponse)"
    }
}
