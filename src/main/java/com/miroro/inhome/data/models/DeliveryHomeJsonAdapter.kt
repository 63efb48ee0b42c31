/*
 * Moshi JsonAdapter that reads and writes DeliveryHome field by field. The constructor resolves
 * one delegate adapter per property type from the supplied Moshi instance, and both fromJson and
 * toJson route each field through them. Reading holds each known property in a local, skips
 * unknown names, and builds the DeliveryHome only after the object closes. Required coordinate and
 * address are therefore checked twice: for an explicit null while reading, and for absence when
 * constructing.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonWriter

/**
 * JSON converter (for Moshi) for [DeliveryHome].
 */
public class DeliveryHomeJsonAdapter(moshi: com.squareup.moshi.Moshi): com.squareup.moshi.JsonAdapter<DeliveryHome>() {
  /**
   * selectName returns the index into this list, so entries 0 to 3 must stay in step with the
   * branches in fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("id", "coordinate", "address", "entry_nickname")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?>

  private val coordinateAdapter: com.squareup.moshi.JsonAdapter<Coordinate>

  private val addressAdapter: com.squareup.moshi.JsonAdapter<Address>

  init {
    val emptySet = kotlin.collections.emptySet<Annotation>()

    // One nullable string adapter is shared by id and entry_nickname.
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "id")

    this.coordinateAdapter = moshi.adapter(Coordinate::class.java, emptySet, "coordinate")

    this.addressAdapter = moshi.adapter(Address::class.java, emptySet, "address")
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): DeliveryHome {
    var id: String? = null
    var coordinate: Coordinate? = null
    var address: Address? = null
    var entry_nickname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unlisted name yields -1, and skipping both the name and its value lets extra server
          // fields pass without error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableStringAdapter.fromJson(reader)
        // A present but null coordinate throws here; a missing one is caught only at construction.
        1 -> coordinate = coordinateAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("coordinate", "coordinate", reader)
        2 -> address = addressAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("address", "address", reader)
        3 -> entry_nickname = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DeliveryHome(
        id = id,
        coordinate = coordinate ?: throw com.squareup.moshi.internal.Util.missingProperty("coordinate", "coordinate", reader),
        address = address ?: throw com.squareup.moshi.internal.Util.missingProperty("address", "address", reader),
        entry_nickname = entry_nickname
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryHome?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("coordinate")
    coordinateAdapter.toJson(writer, value_.coordinate)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("entry_nickname")
    nullableStringAdapter.toJson(writer, value_.entry_nickname)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DeliveryHome").append(')')
  }
}
