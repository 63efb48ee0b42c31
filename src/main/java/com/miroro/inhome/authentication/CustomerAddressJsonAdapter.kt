/*
 * Reads and writes CustomerAddress as a JSON object with a single address key, handing the nested
 * object to the Address adapter that Moshi supplies. Unknown keys are skipped, and an address that
 * is null or absent throws.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CustomerAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address")

    /**
     * Looked up from moshi when this adapter is constructed, so an Address adapter must be
     * available at that point.
     */
    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): CustomerAddress {
        var address: Address? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    // These are two different failures: {"address": null} throws unexpectedNull
                    // here, while {} gets through the loop and throws missingProperty below.
                    address = this.addressAdapter.fromJson(reader) ?: throw unexpectedNull("address", "address", reader)
                }
            }
        }
        reader.endObject()
        return CustomerAddress(address = address ?: throw missingProperty("address", "address", reader) )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerAddress?) {
        // A null value is rejected; callers that need null output wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("address")
        this.addressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerAddress)"
}
