package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import lh.j_2
import lh.l_2
import json.adapters.c_2

class EntryInstalledDeviceListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntryInstalledDeviceList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("new_devices", "existing_devices")
    private val listOfDeviceAdapter: JsonAdapter<List<DeviceList.Device>> =
        moshi.adapter(l_2.e(List::class.java, DeviceList.Device::class.java), emptySet(), "newDevicesList")

    override fun toString(): String = "GeneratedJsonAdapter(EntryInstalledDeviceList)"

    override fun fromJson(reader: JsonReader): EntryInstalledDeviceList {
        reader.b()
        var newDevicesList: List<DeviceList.Device>? = null
        var existingDevicesList: List<DeviceList.Device>? = null
        while (reader.e()) {
            when (reader.v(options)) {
                -1 -> {
                    reader.x()
                    reader.B()
                }

                0 -> newDevicesList = listOfDeviceAdapter.fromJson(reader) ?: throw c_2.p(
                    "newDevicesList",
                    "new_devices",
                    reader
                )

                1 -> existingDevicesList = listOfDeviceAdapter.fromJson(reader) ?: throw c_2.p(
                    "existingDevicesList",
                    "existing_devices",
                    reader
                )

                else -> Unit
            }
        }
        reader.d()
        return EntryInstalledDeviceList(
            newDevicesList = newDevicesList ?: throw c_2.i(
                "newDevicesList",
                "new_devices",
                reader
            ),
            existingDevicesList = existingDevicesList ?: throw c_2.i(
                "existingDevicesList",
                "existing_devices",
                reader
            )
        )
    }

    override fun toJson(
        writer: j_2,
        value: EntryInstalledDeviceList?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("new_devices")
        listOfDeviceAdapter.toJson(writer, value.newDevicesList)
        writer.f("existing_devices")
        listOfDeviceAdapter.toJson(writer, value.existingDevicesList)
        writer.e()
    }
}
