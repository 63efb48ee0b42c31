/*
 * Converts BatteryInformation to and from a JSON object with "level" and "link" keys, passing each
 * value to a nullable String adapter from the given Moshi. Reading matches names by index against
 * a prebuilt options table. Writing always emits both keys in a fixed order.
 */
package com.miroro.inhome.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BatteryInformationJsonAdapter(moshi: Moshi) : JsonAdapter<BatteryInformation>() {
  /**
   * List positions match the fromJson branches: 0 is level, 1 is link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "link")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "level")

  override fun toString(): String = "GeneratedJsonAdapter(BatteryInformation)"

  override fun fromJson(reader: JsonReader): BatteryInformation {
    // Keys missing from the input leave these null, so {} yields BatteryInformation(null, null).
    var level: String? = null
    var link: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> level = nullableStringAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BatteryInformation(
        level = level,
        link = link
    )
  }

  override fun toJson(writer: JsonWriter, `value`: BatteryInformation?) {
    // A null value is rejected here; wrapping the adapter with nullSafe() lets callers write JSON
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    nullableStringAdapter.toJson(writer, value.level)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
