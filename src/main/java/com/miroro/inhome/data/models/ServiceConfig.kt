/*
 * Service settings parsed from snake_case JSON keys, both optional. The class is Parcelable so it
 * can be passed between components.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceConfig(
    @Json(name = "minimum_recommended_build")
    val minRecommendedBuildNumber: String?,
    @Json(name = "zoom_entry_id")
    val zoomEntryId: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ServiceConfig> {
        override fun createFromParcel(parcel: Parcel): ServiceConfig {
            // The reads are positional, matching the write order in writeToParcel. A null written
            // by writeString comes back as null, so absent values round-trip.
            return ServiceConfig(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ServiceConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the constructor argument order used in createFromParcel.
        parcel.writeString(minRecommendedBuildNumber)
        parcel.writeString(zoomEntryId)
    }

    override fun describeContents(): Int = 0
}
