/*
 * A Moshi adapter that converts LiveStreamFeedback to and from a JSON object. fromJson matches
 * each key against a fixed options table, passes each value to a per-field adapter built once from
 * the Moshi instance, and builds the object only after the whole object has been read. Both fields
 * are required and must not be null. toJson always writes stream_quality first, then feedback.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LiveStreamFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<LiveStreamFeedback>() {
    /**
     * selectName returns the index of the matching name here, so 0 means stream_quality and 1
     * means feedback in fromJson; reordering this list would swap the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stream_quality", "feedback")

    private val streamQualityAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "streamQuality")

    private val feedbackAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "feedback")

    public override fun fromJson(reader: JsonReader): LiveStreamFeedback {
        var streamQuality: String? = null
        var feedback: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull. If a key appears twice, the later
                // value overwrites the earlier one.
                0 -> streamQuality = streamQualityAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("streamQuality", "stream_quality", reader)
                1 -> feedback = feedbackAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("feedback", "feedback", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra server fields do
                    // not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, after the object has been consumed;
        // for example, {"stream_quality":"hd"} fails on feedback.
        return LiveStreamFeedback(
                streamQuality = streamQuality ?: throw Util.missingProperty("streamQuality",
                "stream_quality", reader),
                feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: LiveStreamFeedback?) {
        // A null value is rejected; to write a nullable value, the caller has to wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stream_quality")
        streamQualityAdapter.toJson(writer, value.streamQuality)
        writer.name("feedback")
        feedbackAdapter.toJson(writer, value.feedback)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("LiveStreamFeedback").append(')')
        }
}
