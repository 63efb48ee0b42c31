/*
 * Reads and writes DeviceList.DeviceLocation as a JSON object with the keys id, display_name,
 * is_new and devices. Each device element is handled by whatever adapter Moshi resolves for
 * DeviceList.Device. The keys id, display_name and devices are required; is_new may be left out. A
 * bit mask records whether is_new was read. When it was read, fromJson calls the constructor
 * directly; otherwise it calls the Kotlin defaults constructor through reflection, so the class's
 * own default for isNew applies. That reflective constructor is looked up once and cached in a
 * volatile field.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class DeviceList_DeviceLocationJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceList.DeviceLocation>() {
    /**
     * The order must match the when indices in fromJson: 0 = id, 1 = display_name, 2 = is_new, 3 =
     * devices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "display_name", "is_new", "devices")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This adapter uses the primitive boolean type; a JSON null for is_new is still rejected below
     * by the elvis throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNew")

    private val listOfDeviceAdapter: JsonAdapter<List<DeviceList.Device>> = moshi.adapter(Types.newParameterizedType(List::class.java, DeviceList.Device::class.java), emptySet(),
        "devices")

    @Volatile
    private var constructorRef: Constructor<DeviceList.DeviceLocation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeviceList.DeviceLocation)"

    override fun fromJson(reader: JsonReader): DeviceList.DeviceLocation {
        reader.beginObject()
        // In the mask a set bit means "use this parameter's default". It starts with every bit
        // set, and only bit 2 (0x4, the third parameter, isNew) is ever cleared.
        var mask0 = -1
        var id: String? = null
        var displayName: String? = null
        // The false placeholder only matters when is_new is absent, and then the mask makes the
        // defaults constructor ignore it.
        var isNew: Boolean? = false
        var devices: List<DeviceList.Device>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> displayName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "display_name", reader)
                2 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "is_new", reader)
                    // -1 and 0x4.inv() gives 0xFFFFFFFB, which is the value tested after the loop.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> devices = listOfDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices", "devices",
                    reader)
            }
        }
        reader.endObject()
        // This equality holds only when is_new was read, so isNew is non-null and the !! cannot
        // fail.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are  set, invoke the constructor directly
            return DeviceList.DeviceLocation(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
                isNew = isNew!!,
                devices = devices ?: throw Util.missingProperty("devices", "devices", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeviceList.DeviceLocation> = this.constructorRef ?:
                    DeviceList.DeviceLocation::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 is still -1 here, and the trailing null fills the marker slot. A missing id,
            // display_name or devices still throws before construction, because those parameters
            // have no default.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
                isNew,
                devices ?: throw Util.missingProperty("devices", "devices", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceList.DeviceLocation?) {
        if (value_ == null) {
            // Writing a null requires the caller to wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer,
            value_.id)
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("is_new")
        // isNew is always written, even when its value came from the class default.
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("devices")
        listOfDeviceAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }
}
