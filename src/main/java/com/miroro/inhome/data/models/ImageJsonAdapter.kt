/*
 * Reads and writes Image as a JSON object with "url" and "size" keys. fromJson matches keys
 * against a prebuilt options table and passes each value to a nullable delegate adapter taken from
 * the supplied Moshi instance. It builds the Image once the object closes. toJson writes the same
 * two keys in a fixed order.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * class Image(
 *   val url: String?
 *   val size: Size?
 * )
 * ```
 */
public class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    /**
     * The index order here must match the branches in fromJson: 0 is url and 1 is size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "size")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
                    String::class.java,
                    emptySet(), "url")

    private val nullableSizeAdapter: JsonAdapter<Size?> =
            moshi.adapter(
                    Size::class.java,
                    emptySet(), "size")

    public override fun fromJson(reader: JsonReader): Image {
        // Both fields start as null, so a missing key leaves that property null instead of
        // failing.
        var url: String? = null

        var size: Size? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)

                }
                1 -> {
                    size = nullableSizeAdapter.fromJson(reader)

                }
                -1 -> {
                    // Unknown keys (selectName returns -1) are skipped together with their value,
                    // so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Image(
            url = url,
            size = size
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("size")
        nullableSizeAdapter.toJson(writer, value_.size)

        writer.endObject()
    }

    override fun toString(): String =
            buildString(35) {
                append("GeneratedJsonAdapter").append('(').append("Image").append(')')
            }
}
