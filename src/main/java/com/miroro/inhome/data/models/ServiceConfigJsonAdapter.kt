/*
 * Parses and writes ServiceConfig JSON using the snake_case keys minimum_recommended_build and
 * zoom_entry_id. Unlike ResponseMetaJsonAdapter, both fields are nullable and optional. A missing
 * key or an explicit null leaves the property null, and nothing throws.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceConfig>() {
    /**
     * The indexes 0 and 1 returned by selectName map to these keys in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minimum_recommended_build", "zoom_entry_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "minRecommendedBuildNumber")

    override fun toString(): String = ("GeneratedJsonAdapter(" + "ServiceConfig" + ")")
    override fun fromJson(reader: JsonReader): ServiceConfig {
        var minRecommendedBuildNumber: String? = null
        var zoomEntryId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If a key repeats, the later value wins. An explicit null is accepted.
                0 -> minRecommendedBuildNumber = nullableStringAdapter.fromJson(reader)
                1 -> zoomEntryId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys stay null here. For example, {} yields ServiceConfig(null, null).
        return ServiceConfig(
            minRecommendedBuildNumber = minRecommendedBuildNumber,
            zoomEntryId = zoomEntryId
        )
    }

    override fun toJson(writer: JsonWriter, serviceConfig: ServiceConfig?) {
        if (serviceConfig == null) {
            // Only the whole object must be non-null. Its null fields are passed on to
            // nullableStringAdapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum_recommended_build")
        nullableStringAdapter.toJson(writer, serviceConfig.minRecommendedBuildNumber)
        writer.name("zoom_entry_id")
        nullableStringAdapter.toJson(writer, serviceConfig.zoomEntryId)
        writer.endObject()
    }
}
