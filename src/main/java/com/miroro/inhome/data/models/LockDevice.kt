/*
 * Describes a lock device's identifying and version details. It can be read from JSON through the
 * generated adapter and passed between Android components as a Parcelable.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LockDevice(
    val manufacturer: String?,
    @Json(name = "serial_number") val serialNumber: String?,
    @Json(name = "zwave_dsk") val dsk: String?,
    @Json(name = "model") val model: String?,
    @Json(name = "zwave_protocol_version") val protocolVersion: String?,
    @Json(name = "firmware_version") val firmwareVersion: String?,
    @Json(name = "controller_version") val controllerVersion: String?
): Parcelable {
    /**
     * Fields are written in declaration order, and createFromParcel reads them back by position in
     * that same order, so any change here must also be made there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(manufacturer)
        parcel.writeString(serialNumber)
        parcel.writeString(dsk)
        parcel.writeString(model)
        parcel.writeString(protocolVersion)
        parcel.writeString(firmwareVersion)
        parcel.writeString(controllerVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LockDevice> {
        /**
         * readString returns null for a value that was written as null, so the nullable fields
         * come back unchanged.
         */
        override fun createFromParcel(parcel: Parcel): LockDevice {
            return LockDevice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LockDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LockDevice> = Creator()
    }
}
