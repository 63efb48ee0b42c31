/*
 * Holds two lists of DeviceList.Device, read from the JSON keys new_devices and existing_devices,
 * and lets them travel through an Android Parcel. writeToParcel writes the new list and then the
 * existing list, each as a count followed by its devices. Creator reads them back in exactly that
 * order, so the two methods must change together. Each device writes and reads its own fields
 * through Device's writeToParcel and CREATOR.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntryInstalledDeviceList(
    @Json(name = "new_devices")
    val newDevicesList: List<DeviceList.Device>,

    @Json(name = "existing_devices")
    val existingDevicesList: List<DeviceList.Device>
) : Parcelable {
    /**
     * Returns 0 because no special object kinds such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as its size followed by the devices, without per-item markers
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is the only marker that tells createFromParcel where the first list ends.
        dest.writeInt(newDevicesList.size)
        for (device in newDevicesList) {
            device.writeToParcel(dest, flags)
        }
        dest.writeInt(existingDevicesList.size)
        for (device in existingDevicesList) {
            device.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<EntryInstalledDeviceList> {
        override fun createFromParcel(parcel: Parcel): EntryInstalledDeviceList {
            // The count is read first and used to presize the list; for a count of 0 the loop does
            // not run.
            val newCount = parcel.readInt()
            val newDevices = ArrayList<DeviceList.Device>(newCount)
            for (index in 0 until newCount) {
                // Each call must consume exactly the bytes one Device.writeToParcel wrote, or
                // every later read is misaligned.
                newDevices.add(DeviceList.Device.CREATOR.createFromParcel(parcel))
            }
            // This count is read correctly only if every device in the first list was read in
            // full.
            val existingCount = parcel.readInt()
            val existingDevices = ArrayList<DeviceList.Device>(existingCount)
            for (index in 0 until existingCount) {
                existingDevices.add(DeviceList.Device.CREATOR.createFromParcel(parcel))
            }
            return EntryInstalledDeviceList(newDevices, existingDevices)
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<EntryInstalledDeviceList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryInstalledDeviceList> = Creator()
    }
}
