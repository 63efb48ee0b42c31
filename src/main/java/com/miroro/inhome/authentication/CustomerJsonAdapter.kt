/*
 * Reads and writes Customer as a JSON object with one optional rememberme key. Unknown keys are
 * skipped and no key is required, so {} yields Customer(null).
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rememberme")

    /**
     * The boxed Boolean from javaObjectType lets a JSON null map to Kotlin null rather than
     * raising an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rememberme")

    override fun fromJson(reader: JsonReader): Customer {
        var rememberme: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check: true, false, null and a missing key are all
                    // accepted.
                    rememberme = this.nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Customer(rememberme = rememberme)
    }

    override fun toJson(writer: JsonWriter, value_: Customer?) {
        // A null Customer is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rememberme")
        this.nullableBooleanAdapter.toJson(writer, value_.rememberme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Customer)"
}
