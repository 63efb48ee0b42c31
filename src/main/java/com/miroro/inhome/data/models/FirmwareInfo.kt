/*
 * Holds the required and critical firmware version strings read from JSON, either of which may be
 * null, and lets them travel in an Android Parcel.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareInfo(
    @Json(name = "required_firmware_version")
    val required: String?,
    @Json(name = "critical_firmware_version")
    val critical: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes required before critical, and createFromParcel reads them back in that same order, so
     * the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(required)
            writeString(critical)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirmwareInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FirmwareInfo(
                    required = readString(),
                    critical = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FirmwareInfo>(size)
        }
    }
}
