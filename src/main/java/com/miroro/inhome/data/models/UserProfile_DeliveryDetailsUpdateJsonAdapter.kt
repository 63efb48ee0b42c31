/*
 * Converts UserProfile.DeliveryDetailsUpdate to and from a JSON object with snake_case keys, where
 * every property is nullable. The order of keys in options also sets the bit numbering of mask0 in
 * fromJson: reading the key at index i clears bit i. When all nine keys were seen, fromJson calls
 * the constructor directly. Otherwise it goes through a reflected default-arguments constructor
 * cached in constructorRef. toJson always writes the nine names in the same order and hands each
 * value to one of four shared nested adapters.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types as TypeUtils
import com.squareup.moshi.internal.Util

public class UserProfile_DeliveryDetailsUpdateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfile.DeliveryDetailsUpdate>() {
  /**
   * A key's position here is both the selectName result and its mask bit. Inserting a key in the
   * middle shifts every later index, so the when branches, the -512 check and the constructor mask
   * must all move with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fridge_location",
      "fridge_location_notes", "grocery_box_location", "has_entry_code", "entry_code",
      "has_pets", "has_security_system", "delivery_option", "delivery_opt_in_options")

  /**
   * Shared by fridge_location, fridge_location_notes, grocery_box_location and entry_code, so all
   * four read and write JSON strings or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fridgeLocation")

  /**
   * Uses the boxed Boolean type, so a JSON null for has_entry_code, has_pets or
   * has_security_system reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasEntryCode")

  private val nullableDeliveryOptionAdapter: JsonAdapter<UserProfile.DeliveryOption?> =
      moshi.adapter(UserProfile.DeliveryOption::class.java, emptySet(), "selectedDeliveryOption")

  private val nullableListOfDeliveryOptionAdapter:
      JsonAdapter<List<UserProfile.DeliveryOption>?> =
      moshi.adapter(TypeUtils.newParameterizedType(List::class.java,
      UserProfile.DeliveryOption::class.java), emptySet(), "deliveryOptInOptions")

  @Volatile
  private var constructorRef: Constructor<UserProfile.DeliveryDetailsUpdate>? = null

  public override fun fromJson(reader: JsonReader): UserProfile.DeliveryDetailsUpdate {
    // Starts with all 32 bits set. Any of the low nine bits still set at the end marks a key that
    // never appeared, and the default-arguments constructor takes that as a request for the
    // property's default.
    var mask0 = -1
    var fridgeLocation: String? = null
    var fridgeLocationNotes: String? = null
    var fennoNixLocation: String? = null
    var hasEntryCode: Boolean? = null
    var entryCode: String? = null
    var hasPets: Boolean? = null
    var hasSecuritySystem: Boolean? = null
    var selectedDeliveryOption: UserProfile.DeliveryOption? = null
    var deliveryOptInOptions: List<UserProfile.DeliveryOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already cleared, so duplicates
      // leave the mask unchanged.
      when (reader.selectName(options)) {
        0 -> {
          fridgeLocation = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed on
          // as null rather than replaced by the property's default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          fridgeLocationNotes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          fennoNixLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          hasEntryCode = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          entryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          hasPets = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          hasSecuritySystem = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          selectedDeliveryOption = nullableDeliveryOptionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          deliveryOptInOptions = nullableListOfDeliveryOptionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -512 is -1 with the low nine bits (1 through 256, summing to 511) cleared, meaning all nine
    // keys were read. For example, a body without delivery_opt_in_options leaves bit 8 set, giving
    // -256, and falls through to the reflective path.
    if (mask0 == -512) {
      // Every parameter was read, so no default values are needed
      return UserProfile.DeliveryDetailsUpdate(
          fridgeLocation = fridgeLocation,
          fridgeLocationNotes = fridgeLocationNotes,
          fennoNixLocation = fennoNixLocation,
          hasEntryCode = hasEntryCode,
          entryCode = entryCode,
          hasPets = hasPets,
          hasSecuritySystem = hasSecuritySystem,
          selectedDeliveryOption = selectedDeliveryOption,
          deliveryOptInOptions = deliveryOptInOptions
      )
    }
    // Some parameters are missing: the synthetic constructor fills in their defaults
    val localConstructor: Constructor<UserProfile.DeliveryDetailsUpdate> = this.constructorRef
        ?: UserProfile.DeliveryDetailsUpdate::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        UserProfile.DeliveryOption::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the final null
    // fills the marker parameter. A missing key's local is still null here, but the constructor
    // ignores it because that key's bit is set.
    return localConstructor.newInstance(fridgeLocation, fridgeLocationNotes, fennoNixLocation,
        hasEntryCode, entryCode, hasPets, hasSecuritySystem, selectedDeliveryOption,
        deliveryOptInOptions, mask0, null)
  }

  /**
   * Throws rather than writing JSON null for a null object. Null property values go through the
   * nullable nested adapters, and whether their names appear in the output depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: UserProfile.DeliveryDetailsUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fridge_location")
    nullableStringAdapter.toJson(writer, value_.fridgeLocation)
    writer.name("fridge_location_notes")
    nullableStringAdapter.toJson(writer, value_.fridgeLocationNotes)
    writer.name("grocery_box_location")
    // fennoNixLocation goes out under grocery_box_location, the same key that feeds it at index 2
    // when reading.
    nullableStringAdapter.toJson(writer, value_.fennoNixLocation)
    writer.name("has_entry_code")
    nullableBooleanAdapter.toJson(writer, value_.hasEntryCode)
    writer.name("entry_code")
    nullableStringAdapter.toJson(writer, value_.entryCode)
    writer.name("has_pets")
    nullableBooleanAdapter.toJson(writer, value_.hasPets)
    writer.name("has_security_system")
    nullableBooleanAdapter.toJson(writer, value_.hasSecuritySystem)
    writer.name("delivery_option")
    nullableDeliveryOptionAdapter.toJson(writer, value_.selectedDeliveryOption)
    writer.name("delivery_opt_in_options")
    nullableListOfDeliveryOptionAdapter.toJson(writer, value_.deliveryOptInOptions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UserProfile.DeliveryDetailsUpdate").append(')') }
}
