/*
 * Converts Images to and from a JSON object whose "thumb" and "full" values are nested Image
 * objects. Both keys go through one shared nullable Image adapter, so nested parsing follows
 * whatever Image adapter the Moshi instance resolves. Absent keys leave their field null.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * class Images(
 *   val thumb: Image?
 *   val full: Image?
 * )
 * ```
 */
public class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thumb", "full")

    /**
     * One adapter serves both fields, even though it is requested under the "thumb" name.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> =
            moshi.adapter(
                    Image::class.java,
                    emptySet(), "thumb")

    public override fun fromJson(reader: JsonReader): Images {
        var thumb: Image? = null

        var full: Image? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is thumb and 1 is full, matching the options order; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    thumb = nullableImageAdapter.fromJson(reader)

                }
                1 -> {
                    full = nullableImageAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys other than the two known names are skipped along with their whole
                    // value, even if that value is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Images(
            thumb = thumb,
            full = full
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Images?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written thumb first, then full, whatever order the input used.
        writer.name("thumb")
        nullableImageAdapter.toJson(writer, value_.thumb)

        writer.name("full")
        nullableImageAdapter.toJson(writer, value_.full)

        writer.endObject()
    }

    override fun toString(): String =
            buildString(36) {
                append("GeneratedJsonAdapter").append('(').append("Images").append(')')
            }
}
