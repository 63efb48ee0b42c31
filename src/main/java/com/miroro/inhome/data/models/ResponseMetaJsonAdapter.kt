/*
 * Parses and writes ResponseMeta JSON with the keys start, count and totalCount. fromJson collects
 * each key into a nullable local. After the object closes, it throws for any key that never
 * appeared. All three fields are required and non-null.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseMeta>() {
    /**
     * selectName returns the index in this list, so the when branches 0..2 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "count", "totalCount")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "start")

    override fun toString(): String = ("GeneratedJsonAdapter(" + "ResponseMeta" + ")")
    override fun fromJson(reader: JsonReader): ResponseMeta {
        var start: Int? = null
        var count: Int? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws right away, naming the field. An absent key throws
                // later instead.
                0 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                2 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here. For example,
        // {"start":0,"count":10} fails on totalCount.
        return ResponseMeta(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, responseMeta: ResponseMeta?) {
        if (responseMeta == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, responseMeta.start)
        writer.name("count")
        intAdapter.toJson(writer, responseMeta.count)
        writer.name("totalCount")
        intAdapter.toJson(writer, responseMeta.totalCount)
        writer.endObject()
    }
}
