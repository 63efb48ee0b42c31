/*
 * Turns JSON objects into VideoInfo and back, one key at a time, with a sub-adapter for each
 * property type. Each sub-adapter is fetched from the given Moshi once, at construction, and
 * fromJson and toJson share them. String properties all reuse one adapter.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * Json adapter for [VideoInfo].
 */
class VideoInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoInfo>() {

    /**
     * fromJson maps selectName's index to a property by position, so reordering these names
     * without changing the when branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "stream", "images",
        "stream_id", "player_experiment_name", "current_playlist_type",
        "archive_upload_progress_percent", "stream_type")

    /**
     * Resolved from the Moshi passed in, so that instance must be able to supply adapters for
     * VideoStatus and Images; a lookup failure surfaces here rather than during parsing.
     */
    private val nullableVideoStatusAdapter: JsonAdapter<VideoStatus?> =
        moshi.adapter(VideoStatus::class.java, setOf(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "stream")

    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(Images::class.java, setOf(), "images")

    /**
     * javaObjectType asks for the boxed Integer adapter, which lets a JSON null become a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, setOf(), "videoProgressPercent")

    /**
     * Keys may come in any order. A missing key leaves null, and a repeated key keeps its last
     * value. For example, {"stream_id":"a","extra":1} picks index 3 and then -1, giving a
     * VideoInfo with only streamId "a".
     */
    override fun fromJson(reader: JsonReader): VideoInfo {
        var status: VideoStatus? = null
        var stream: String? = null
        var images: Images? = null
        var streamId: String? = null
        var experimentName: String? = null
        var playListType: String? = null
        var videoProgressPercent: Int? = null
        var streamType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableVideoStatusAdapter.fromJson(reader)
                }

                1 -> {
                    stream = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    images = nullableImagesAdapter.fromJson(reader)
                }

                3 -> {
                    streamId = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    experimentName = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    playListType = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    videoProgressPercent = nullableIntAdapter.fromJson(reader)
                }

                7 -> {
                    streamType = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key has its name and its whole value skipped, so the reader stays
                    // in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Throws if the object holds more than expected or is malformed, so a partly read object
        // never produces a result.
        reader.endObject()
        return VideoInfo(
            status,
            stream,
            images,
            streamId, experimentName,
            playListType, videoProgressPercent,
            streamType
        )
    }

    /**
     * Writes all eight keys in the same order as the options list. Whether null properties show up
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: VideoInfo?) {
        // A null value throws a NullPointerException here; wrapping this adapter with nullSafe
        // makes it write a JSON null instead.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        nullableVideoStatusAdapter.toJson(writer, value!!.status)
        writer.name("stream")
        nullableStringAdapter.toJson(writer, value.stream)
        writer.name("images")
        nullableImagesAdapter.toJson(writer, value.images)
        writer.name("stream_id")
        nullableStringAdapter.toJson(writer, value.streamId)
        writer.name("player_experiment_name")
        nullableStringAdapter.toJson(writer, value.experimentName)
        writer.name("current_playlist_type")
        nullableStringAdapter.toJson(writer, value.playListType)
        writer.name("archive_upload_progress_percent")
        nullableIntAdapter.toJson(writer, value.videoProgressPercent)
        writer.name("stream_type")
        nullableStringAdapter.toJson(writer, value.streamType)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 only sets the builder's starting capacity; the result is
        // "GeneratedJsonAdapter(VideoInfo)".
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("VideoInfo")
            append(')')
        }
    }
}
