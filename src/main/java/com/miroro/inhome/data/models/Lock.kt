/*
 * Lock is one lock device as decoded from JSON by Moshi, holding its category, hub link, state,
 * status and optional extras, and it can be passed between Android components as a Parcelable.
 * Category is a sealed set of singleton objects, each fixing a numeric id, feature flags, status
 * texts and an icon. Each singleton writes only a marker int to a parcel, and its creator returns
 * that same instance. Lock.writeToParcel writes its fields in a fixed order, putting a 1/0
 * presence flag before nullable ints, booleans and nested objects; CREATOR.createFromParcel reads
 * them back in exactly that order, so the two must always be edited together.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.miroro.inhome.R
import com.miroro.inhome.data.BatteryInformation
import com.miroro.inhome.data.models.annotations.Date
import com.miroro.inhome.data.models.annotations.LockCategory

import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Lock(
  val id: Int,
  @LockCategory
  val device_category: Category,
  val display_name: String,
  val home_id: String?,
  val hub_id: Int?,
  val hub_status: HubStatus?,
  val is_default: Boolean,
  val location: String,
  val location_name: String?,
  val location_note: String?,
  val model: String?,
  val last_event_source: String?,
  @Date
  val last_event_timestamp: ZonedDateTime?,
  val state: LockState,
  val status: LockStatus,
  val partnership: String?,
  @Json(name = "troubleshooting_info")
  val troubleshootingInfo: TroubleshootingInfo?,
  val error: LockError?,
  @Json(name = "battery_info")
  val batteryInfo: BatteryInformation?,
  @Json(name = "keypad_code")
  val keypadCode: String?,
  @Json(name = "needs_activation")
  val needsActivation: Boolean?,
  @Json(name = "firmware_info")
  val firmwareInfo: FirmwareInfo?,
  @Json(name = "ble_id")
  val bleId: String?,
  @Json(name = "manufacturer_id")
  val manufacturerId: String?
): Parcelable {
  /**
   * Constructor arguments are positional, in this order: id, hasLocation, isRemoveAble,
   * hasMembership, isConnectedViaBridge, then the jammed, unlocked, locked, unlocking and locking
   * texts, then icon and isConnectedViaBluetooth. For example, LevelLock's arguments give
   * categoryId 6, hasLocation true, four false flags, and isConnectedViaBluetooth true.
   */
  sealed class Category(
    val categoryId: Int,
    val hasLocation: Boolean,
    val isRemoveAble: Boolean,
    val hasMembership: Boolean,
    val isConnectedViaBridge: Boolean,
    val jammedText: String,
    val unlockedText: String,
    val lockedText: String,
    val unlockingText: String,
    val lockingText: String,
    val icon: Int,
    val isConnectedViaBluetooth: Boolean
  ): Parcelable, StatusWords {
    /**
     * LevelLock and Unknown are the only categories with non-empty status texts; every other
     * object passes empty strings and returns "" from its StatusWords methods.
     */
    object LevelLock: Category(
      6, true, false, false, false,
      "Lock jammed", "Unlocked", "Locked", "Unlocking...", "Locking...",
      R.drawable.ic_level_lock,
      true) {
      /**
       * Each state method returns the matching text passed to the constructor, so a label is
       * changed by editing the constructor arguments, not this method.
       */
      @Suppress("SpellCheckingInspection")
      override fun unlockedState(): String = unlockedText

      override fun lockedState(): String = lockedText

      override fun unlockingState(): String = unlockingText

      override fun lockingState(): String = lockingText

      /**
       * Returns 0 because the parcel holds no file descriptors.
       */
      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int carries no identity. writeParcelable has already written the class name, and
        // readParcelable uses that name to find this object's CREATOR.
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<LevelLock> = object : Parcelable.Creator<LevelLock> {
        override fun createFromParcel(parcel: Parcel): LevelLock {
          // The marker is read only to move the parcel position past it, so the fields after the
          // category stay aligned; its value is not checked.
          parcel.readInt()
          // Returning the singleton keeps identity checks and `when` branches on the category
          // working after a round trip.
          return LevelLock
        }

        // Standard typed array factory required by Parcelable.Creator.
        override fun newArray(size: Int): Array<LevelLock?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Id 7, with a location and a Bluetooth connection, but no status texts.
     */
    object FennoNix: Category(
      7, true, false, false, false, "", "", "", "", "",
      R.drawable.ic_fennonix,
      true) {
      @Suppress("SpellCheckingInspection")
      override fun unlockedState(): String  = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<FennoNix> = object : Parcelable.Creator<FennoNix> {
        override fun createFromParcel(parcel: Parcel): FennoNix {
          parcel.readInt()
          return FennoNix
        }

        override fun newArray(size: Int): Array<FennoNix?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Id 8: no location, but a Bluetooth connection, unlike the keypad and garage categories.
     */
    object Homebase: Category(
      8, false, false, false, false, "", "", "", "", "",
      R.drawable.ic_homebase,
      true) {
      @Suppress("SpellCheckingInspection")
      override fun unlockedState(): String = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<Homebase> = object : Parcelable.Creator<Homebase> {
        override fun createFromParcel(parcel: Parcel): Homebase {
          parcel.readInt()
          return Homebase
        }

        override fun newArray(size: Int): Array<Homebase?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Uses id -1 and icon 0 (no drawable), and its texts have no trailing ellipsis, unlike
     * LevelLock's "Unlocking...".
     */
    object Unknown: Category(
      -1, false, false, false, false,
      "Jammed", "Unlocked", "Locked", "Unlocking", "Locking",
      0,
      false) {
      override fun unlockedState(): String = unlockedText

      override fun lockedState(): String = lockedText

      override fun unlockingState(): String = unlockingText

      override fun lockingState(): String = lockingText

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
        override fun createFromParcel(parcel: Parcel): Unknown {
          parcel.readInt()
          return Unknown
        }

        override fun newArray(size: Int): Array<Unknown?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Id 0 with every flag false and icon 0.
     */
    object PendingInstallation: Category(
      0, false, false, false, false, "", "", "", "", "",
      0,
      false) {
      override fun unlockedState(): String = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<PendingInstallation> = object : Parcelable.Creator<PendingInstallation> {
        override fun createFromParcel(parcel: Parcel): PendingInstallation {
          parcel.readInt()
          return PendingInstallation
        }

        override fun newArray(size: Int): Array<PendingInstallation?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Ids 9 to 12 (this object, KeypadGarage, Genie and OHD) are the only categories with
     * isConnectedViaBridge set, and all four use the same garage icon.
     */
    object KeypadDoor: Category(
      9, false, false, false, true, "", "", "", "", "", R.drawable.ic_garage,
      false) {

      override fun unlockedState(): String = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<KeypadDoor> = object : Parcelable.Creator<KeypadDoor> {
        override fun createFromParcel(parcel: Parcel): KeypadDoor {
          parcel.readInt()
          return KeypadDoor
        }

        override fun newArray(size: Int): Array<KeypadDoor?> {
          return arrayOfNulls(size)
        }
      }
    }

    object KeypadGarage: Category(
      10, false, false, false, true, "", "", "", "", "", R.drawable.ic_garage,
      false) {
      override fun unlockedState(): String = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<KeypadGarage> = object : Parcelable.Creator<KeypadGarage> {
        override fun createFromParcel(parcel: Parcel): KeypadGarage {
          parcel.readInt()
          return KeypadGarage
        }

        override fun newArray(size: Int): Array<KeypadGarage?> {
          return arrayOfNulls(size)
        }
      }
    }

    object Genie: Category(
      11, false, false, false, true, "", "", "", "", "", R.drawable.ic_garage,
      false) {
      override fun unlockedState(): String = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<Genie> = object : Parcelable.Creator<Genie> {
        override fun createFromParcel(parcel: Parcel): Genie {
          parcel.readInt()
          return Genie
        }

        override fun newArray(size: Int): Array<Genie?> {
          return arrayOfNulls(size)
        }
      }
    }

    object OHD: Category(
      12, false, false, false, true, "", "", "", "", "", R.drawable.ic_garage,
      false) {

      override fun unlockedState(): String = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<OHD> = object : Parcelable.Creator<OHD> {
        override fun createFromParcel(parcel: Parcel): OHD {
          parcel.readInt()
          return OHD
        }

        override fun newArray(size: Int): Array<OHD?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Id 13; neither bridge nor Bluetooth is set, and it has its own icon.
     */
    object MyQLock: Category(
      13, false, false, false, false, "", "", "", "", "", R.drawable.ic_myq,
      false) {

      override fun unlockedState(): String = ""

      override fun lockedState(): String = ""

      override fun unlockingState(): String = ""

      override fun lockingState(): String = ""

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<MyQLock> = object : Parcelable.Creator<MyQLock> {
        override fun createFromParcel(parcel: Parcel): MyQLock {
          parcel.readInt()
          return MyQLock
        }

        override fun newArray(size: Int): Array<MyQLock?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Returns 0 because no field written below is a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order here is the wire format; createFromParcel reads positionally, so adding,
   * removing or reordering a field here without the same change there shifts every later value.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    // writeParcelable writes the class name and then calls the category's own writeToParcel, which
    // adds a single marker int.
    parcel.writeParcelable(device_category, flags)
    parcel.writeString(display_name)
    parcel.writeString(home_id)
    // A nullable Int has no null encoding of its own, so a flag comes first: hub_id 42 writes 1
    // then 42, and null writes only 0.
    if (hub_id != null) {
      parcel.writeInt(1)
      parcel.writeInt(hub_id)
    } else {
      parcel.writeInt(0)
    }
    // hub_status may be null; writeParcelable records a null class name in that case, and
    // readParcelable returns null for it.
    parcel.writeParcelable(hub_status, flags)
    parcel.writeInt(if (is_default) 1 else 0)
    parcel.writeString(location)
    parcel.writeString(location_name)
    parcel.writeString(location_note)
    parcel.writeString(model)
    parcel.writeString(last_event_source)
    // Java serialization is used for the timestamp; a null value is written as null and read back
    // as null.
    parcel.writeSerializable(last_event_timestamp)
    parcel.writeParcelable(state, flags)
    parcel.writeParcelable(status, flags)
    parcel.writeString(partnership)
    if (troubleshootingInfo != null) {
      parcel.writeInt(1)
      // The nested object writes its fields inline with no class name, so the reader must call the
      // matching creator directly after seeing the 1 flag.
      troubleshootingInfo.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }
    if (error != null) {
      parcel.writeInt(1)
      error.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }
    if (batteryInfo != null) {
      parcel.writeInt(1)
      batteryInfo.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(keypadCode)

    // This gives a three-state encoding: null writes 0, true writes 1 then 1, and false writes 1
    // then 0.
    if (needsActivation != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (needsActivation) 1 else 0)
    } else {
      parcel.writeInt(0)
    }

    if (firmwareInfo != null) {
      parcel.writeInt(1)
      firmwareInfo.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }

    // writeString handles null directly, so nullable strings need no presence flag.
    parcel.writeString(bleId)
    parcel.writeString(manufacturerId)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Lock> {
      override fun createFromParcel(parcel: Parcel): Lock {
        // Arguments are read in the order writeToParcel wrote them. Each `if (parcel.readInt() !=
        // 0)` consumes the presence flag before the value, and the !! on display_name and location
        // makes a null read there throw. The casts to Category, LockState and LockStatus assume
        // non-null values were written; hub_status and the nested objects may come back null.
        return Lock(
          parcel.readInt(),
          parcel.readParcelable<Category>(Lock::class.java.classLoader) as Category,
          parcel.readString()!!,
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readInt() else null,
          parcel.readParcelable(Lock::class.java.classLoader),
          parcel.readInt() != 0,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readSerializable() as ZonedDateTime?,
          parcel.readParcelable<LockState>(Lock::class.java.classLoader) as LockState,
          parcel.readParcelable<LockStatus>(Lock::class.java.classLoader) as LockStatus,
          parcel.readString(),
          if (parcel.readInt() != 0) parcelableCreator<TroubleshootingInfo>().createFromParcel(parcel) else null,
          if (parcel.readInt() != 0) LockError.CREATOR.createFromParcel(parcel) else null,
          if (parcel.readInt() != 0) parcelableCreator<BatteryInformation>().createFromParcel(parcel) else null,
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
          if (parcel.readInt() != 0) FirmwareInfo.CREATOR.createFromParcel(parcel) else null,
          parcel.readString(),
          parcel.readString()
        )
      }

      // Standard typed array factory required by Parcelable.Creator.
      override fun newArray(size: Int): Array<Lock?> {
        return arrayOfNulls(size)
      }
    }
  }
}
