/*
 * Converts TroubleshootingInfo to and from a JSON object with one optional string key, link.
 * Reading keeps only link and skips every other key, and writing always names link and hands its
 * possibly null value to the writer.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TroubleshootingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TroubleshootingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options
	.of("link")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
          "link")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("TroubleshootingInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): TroubleshootingInfo {
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent key and an explicit JSON null both leave link null; if link appears
                // twice, the last value wins.
                0 -> link = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TroubleshootingInfo(
                link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: TroubleshootingInfo?) {
        // A null object is rejected rather than written; wrap the adapter with nullSafe() to allow
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
