/*
 * Maps UserProfile.DeliveryDetail to and from a JSON object with eight optional keys, any of which
 * may be absent or null. fromJson records in a bit mask which keys appeared. Once the object
 * closes, it calls the plain constructor if all eight were present, or otherwise a reflective
 * defaults constructor that fills absent parameters from their declared defaults. That reflected
 * constructor is looked up on first need and cached in constructorRef. toJson writes all eight
 * keys in a fixed order through four nullable adapters.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class UserProfile_DeliveryDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfile.DeliveryDetail>() {
    /**
     * Index order must line up with the when branches and with the mask bits: key n clears bit 1
     * shl n, so fridge_location is bit 1 and delivery_opt_in_options is bit 0x80.
     */
    private val options = JsonReader.Options.of(
        "fridge_location", "fridge_location_notes", "has_entry_code", "entry_code",
        "has_pets", "has_security_system", "delivery_option", "delivery_opt_in_options"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fridgeLocation")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasEntryCode")

    private val nullableDeliveryOptionAdapter: JsonAdapter<UserProfile.DeliveryOption?> =
        moshi.adapter(UserProfile.DeliveryOption::class.java, emptySet(), "selectedDeliveryOption")

    private val nullableListOfDeliveryOptionAdapter: JsonAdapter<List<UserProfile.DeliveryOption>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserProfile.DeliveryOption::class.java),
            emptySet(), "deliveryOptInOptions"
        )

    /**
     * Volatile makes a constructor stored by one thread visible to others; two threads racing on
     * first use may each look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfile.DeliveryDetail>? = null

    override fun fromJson(reader: JsonReader): UserProfile.DeliveryDetail {
        var fridgeLocation: String? = null
        var fridgeLocationNotes: String? = null
        var hasEntryCode: Boolean? = null
        var entryCode: String? = null
        var hasPets: Boolean? = null
        var hasSecuritySystem: Boolean? = null
        var selectedDeliveryOption: UserProfile.DeliveryOption? = null
        var deliveryOptInOptions: List<UserProfile.DeliveryOption>? = null
        // Starts with every bit set, meaning every parameter takes its default. Each key read
        // clears its bit, even when its value is JSON null, so an explicit null overrides a
        // default.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    // continue leaves the mask untouched, so unknown keys never count as supplied.
                    continue
                }
                0 -> {
                    fridgeLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    fridgeLocationNotes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    hasEntryCode = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    entryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    hasPets = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    hasSecuritySystem = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    selectedDeliveryOption = nullableDeliveryOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    deliveryOptInOptions = nullableListOfDeliveryOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

            }
        }
        reader.endObject()
        // All eight fields present: call the primary constructor, otherwise the synthetic defaults constructor
        @Suppress("KotlinConstantConditions") 
        return if (mask0 == 0xffffff00.toInt()) {
            UserProfile.DeliveryDetail(
                fridgeLocation, fridgeLocationNotes, hasEntryCode,
                entryCode, hasPets, hasSecuritySystem, selectedDeliveryOption, deliveryOptInOptions
            )
        } else {
            // Example: if only fridge_location and has_pets arrive, bits 1 and 0x10 are cleared,
            // giving mask0 0xFFFFFFEE; the six low bits still set make those parameters take their
            // defaults.
            val localConstructor = constructorRef ?: UserProfile.DeliveryDetail::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    UserProfile.DeliveryOption::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                .also { constructorRef = it }
            // The mask follows the eight values and the trailing null fills the
            // DefaultConstructorMarker slot, so argument order must match the parameter list
            // looked up above; exceptions from newInstance propagate to the caller.
            localConstructor.newInstance(
                fridgeLocation,
                fridgeLocationNotes,
                hasEntryCode,
                entryCode,
                hasPets,
                hasSecuritySystem,
                selectedDeliveryOption,
                deliveryOptInOptions,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        deliveryDetail: UserProfile.DeliveryDetail?
    ) {
        // Null is refused; wrap with nullSafe() to write it.
        if (deliveryDetail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fridge_location")
        // Every key is written even when its value is null. With serializeNulls off, the writer
        // drops names whose value is null, so reading that output back gives those fields their
        // defaults rather than null.
        nullableStringAdapter.toJson(writer, deliveryDetail?.fridgeLocation)
        writer.name("fridge_location_notes")
        nullableStringAdapter.toJson(writer, deliveryDetail?.fridgeLocationNotes)
        writer.name("has_entry_code")
        nullableBooleanAdapter.toJson(writer, deliveryDetail?.hasEntryCode)
        writer.name("entry_code")
        nullableStringAdapter.toJson(writer, deliveryDetail?.entryCode)
        writer.name("has_pets")
        nullableBooleanAdapter.toJson(writer, deliveryDetail?.hasPets)
        writer.name("has_security_system")
        nullableBooleanAdapter.toJson(writer, deliveryDetail?.hasSecuritySystem)
        writer.name("delivery_option")
        nullableDeliveryOptionAdapter.toJson(writer, deliveryDetail?.selectedDeliveryOption)
        writer.name("delivery_opt_in_options")
        nullableListOfDeliveryOptionAdapter.toJson(writer, deliveryDetail?.deliveryOptInOptions)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 = 21 prefix characters + 26 for UserProfile.DeliveryDetail + 1 closing parenthesis.
        return buildString(capacity = 48) {
            append("GeneratedJsonAdapter(").append("UserProfile.DeliveryDetail").append(')')
        }
    }
}
