/*
 * Converts a DeviceList.Device to and from a JSON object with the keys id, device_category,
 * display_name and price. fromJson reads the keys in any order by matching each name against the
 * options table and skips keys it does not know. Only display_name must be present and non-null;
 * the other three stay null when they are absent. toJson always writes all four keys in a fixed
 * order. The category goes through an adapter looked up with the LockCategory qualifier.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.miroro.inhome.data.models.annotations.LockCategory

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class DeviceList_DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceList.Device>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson: 0 = id, 1 = device_category, 2 = display_name, 3 = price.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "device_category", "display_name", "price")

    /**
     * One adapter serves both id and price, and a JSON null passes through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
   
    /**
     * Because the LockCategory qualifier is part of the lookup, Moshi returns the adapter
     * registered for Lock.Category with that annotation, not an unqualified one.
     */
    private val nullableCategoryAtLockCategoryAdapter: JsonAdapter<Lock.Category?> = moshi.adapter(
        Lock.Category::class.java, setOf(LockCategory()), "deviceCategory")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceList.Device)"

    
    override fun fromJson(reader: JsonReader): DeviceList.Device {
        reader.beginObject()
        var id: String? = null
        var deviceCategory: Lock.Category? = null
        var displayName: String? = null
        var price: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name missing from options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped, or the next selectName would be
                    // handed a value instead of a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> deviceCategory = nullableCategoryAtLockCategoryAdapter.fromJson(reader)
                // An explicit "display_name": null fails here at once; a key that never appears is
                // caught after the loop instead. If a key appears twice, the later value wins.
                2 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "display_name", reader)
                3 -> price = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only displayName is checked for absence, so {"id":"x"} throws missingProperty for
        // display_name.
        return DeviceList.Device(id, deviceCategory, displayName ?: throw Util.missingProperty("displayName", "display_name", reader), price)
    }

    override fun toJson(writer: JsonWriter, value_: DeviceList.Device?) {
        if (value_ == null) {
            // This adapter never writes a JSON null itself; a caller with a nullable value must
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("device_category")
        nullableCategoryAtLockCategoryAdapter.toJson(writer, value_.deviceCategory)
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
