/*
 * Converts StreamOptionsResponse to and from a JSON object whose one known key is
 * stream_rating_options. Reading walks the keys, passes the matching value to a list adapter built
 * from Moshi for StreamRatingOption elements, and skips all other keys. The response is built only
 * after endObject. Writing emits that single key with the list.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class StreamOptionsResponseJsonAdapter(moshi: Moshi) :
  com.squareup.moshi.JsonAdapter<StreamOptionsResponse>() {
  /**
   * selectName returns 0 for stream_rating_options and -1 for any other key.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("stream_rating_options")
  private val ratingOptionsAdapter:
      com.squareup.moshi.JsonAdapter<kotlin.collections.List<StreamRatingOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StreamRatingOption::class.java),
          emptySet(), "ratingOptions")


  override fun fromJson(reader: com.squareup.moshi.JsonReader): StreamOptionsResponse {
    var ratingOptions: kotlin.collections.List<StreamRatingOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier list, and an explicit JSON null throws instead
          // of being stored.
          ratingOptions = ratingOptionsAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("ratingOptions", "stream_rating_options", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves ratingOptions null and throws here.
    return StreamOptionsResponse(
        ratingOptions ?: throw com.squareup.moshi.internal.Util.missingProperty("ratingOptions",
            "stream_rating_options", reader)
    )
  }


  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: StreamOptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stream_rating_options")
    ratingOptionsAdapter.toJson(writer, value_.ratingOptions)
    writer.endObject()
  }


  override fun toString(): kotlin.String = "GeneratedJsonAdapter(StreamOptionsResponse)"
}
