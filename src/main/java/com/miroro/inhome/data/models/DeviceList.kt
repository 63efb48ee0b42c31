/*
 * Model for delivery locations and their devices. Moshi builds it from JSON, and hand-written
 * Parcelable code carries it through a Parcel. The parcel layout is nested: the count of locations
 * comes first, then each location's fields, its device count, and its devices. Each
 * createFromParcel must read in exactly the order its writeToParcel wrote. Inside this class, the
 * nested Device shadows the top-level Device model.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.miroro.inhome.data.models.annotations.LockCategory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceList(
  @Json(name = "delivery_locations") val deliveryLocations: List<DeviceLocation>
) : Parcelable {
  /**
   * isNew is the only property with a default, so it is the only one that can be left out when
   * this class is constructed.
   */
  @JsonClass(generateAdapter = true)
  data class DeviceLocation(
    val id: String,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "is_new") val isNew: Boolean = false,
    val devices: List<Device>
  ) : Parcelable {

    /**
     * The write order here is the contract for createFromParcel below: id, displayName, then isNew
     * stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(id)
        writeString(displayName)
        writeInt(if (isNew) 1 else 0)
        // Element count precedes the entries
        writeInt(devices.size)
        devices.forEach {
          // Each device writes its fields inline with no per-item marker, so reading relies on the
          // count alone.
          it.writeToParcel(this, flags)
        }
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceLocation> {
      override fun createFromParcel(parcel: Parcel): DeviceLocation {
        // The two !! reads match the non-null id and displayName. Any nonzero int read for isNew
        // becomes true.
        return DeviceLocation(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readInt().let { size ->
            ArrayList<Device>(size).apply {
              // The list is pre-sized to the count that was read. For example, a count of 3 reads
              // exactly three Device records in sequence.
              repeat(size) {
                // Device here is the nested DeviceList.Device, not the top-level Device model.
                add(Device.CREATOR.createFromParcel(parcel))
              }
            }
          }
        )
      }

      override fun newArray(size: Int): Array<DeviceLocation?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * id, deviceCategory and price may be null, but displayName may not. The parcel code keeps that
   * same split.
   */
  @JsonClass(generateAdapter = true)
  data class Device(
    val id: String?,
    @Json(name = "device_category") @LockCategory val deviceCategory: Lock.Category?,
    @Json(name = "display_name") val displayName: String,
    val price: String?
  ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(id)
        // The category goes through writeParcelable, which also records a null category.
        writeParcelable(deviceCategory, flags)
        writeString(displayName)
        writeString(price)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Device> {
      override fun createFromParcel(parcel: Parcel): Device {
        return Device(
          parcel.readString(),
          parcel.readParcelable(Device::class.java.classLoader),
          parcel.readString()!!,
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Device?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      // Element count precedes the entries
      writeInt(deliveryLocations.size)
      deliveryLocations.forEach {
        it.writeToParcel(this, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DeviceList> {
    override fun createFromParcel(parcel: Parcel): DeviceList {
      return DeviceList(
        parcel.readInt().let { size ->
          ArrayList<DeviceLocation>(size).apply {
            // Each call reads one whole location, including its nested devices, before the next
            // one starts.
            repeat(size) {
              add(DeviceLocation.CREATOR.createFromParcel(parcel))
            }
          }
        }
      )
    }

    override fun newArray(size: Int): Array<DeviceList?> {
      return arrayOfNulls(size)
    }
  }
}
