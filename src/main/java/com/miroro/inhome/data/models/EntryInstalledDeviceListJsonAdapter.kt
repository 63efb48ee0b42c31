/*
 * Converts EntryInstalledDeviceList to and from a JSON object with two array keys, new_devices and
 * existing_devices. Both arrays go through one shared list adapter that is built from the Moshi
 * instance at construction. fromJson requires both keys to be present and non-null, and throws
 * otherwise.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EntryInstalledDeviceListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntryInstalledDeviceList>() {
    /**
     * selectName returns an index into this list, so the order here decides which when-branch
     * handles each key: 0 is new_devices and 1 is existing_devices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("new_devices", "existing_devices")
    private val listOfDeviceAdapter: JsonAdapter<List<DeviceList.Device>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceList.Device::class.java), emptySet(), "newDevicesList")

    override fun toString(): String = "GeneratedJsonAdapter(EntryInstalledDeviceList)"

    override fun fromJson(reader: JsonReader): EntryInstalledDeviceList {
        reader.beginObject()
        var newDevicesList: List<DeviceList.Device>? = null
        var existingDevicesList: List<DeviceList.Device>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its whole value must be skipped before the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, and a repeated key overwrites the
                // earlier list.
                0 -> newDevicesList = listOfDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "newDevicesList",
                    "new_devices",
                    reader
                )

                1 -> existingDevicesList = listOfDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "existingDevicesList",
                    "existing_devices",
                    reader
                )

                else -> Unit
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and it is reported here as a missing
        // property rather than as an unexpected null.
        return EntryInstalledDeviceList(
            newDevicesList = newDevicesList ?: throw Util.missingProperty(
                "newDevicesList",
                "new_devices",
                reader
            ),
            existingDevicesList = existingDevicesList ?: throw Util.missingProperty(
                "existingDevicesList",
                "existing_devices",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EntryInstalledDeviceList?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_devices")
        listOfDeviceAdapter.toJson(writer, value.newDevicesList)
        writer.name("existing_devices")
        listOfDeviceAdapter.toJson(writer, value.existingDevicesList)
        writer.endObject()
    }
}
