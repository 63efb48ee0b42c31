/*
 * Describes one fulfillment service: whether it is active, its FulfillmentType, and an optional
 * start time read from JSON key start_date through the @Date-qualified adapter. It can be passed
 * through a Parcel, which writes the fields in a fixed order that CREATOR reads back.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.miroro.inhome.data.models.annotations.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class FulfillmentService(
    val active: Boolean,
    @Json(name = "fulfillment_type")
    val fulfillmentType: FulfillmentType,
    @Date
    @Json(name = "start_date")
    val start_date: ZonedDateTime?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an Int, 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (active) 1 else 0)
        dest.writeParcelable(fulfillmentType, flags)
        dest.writeSerializable(start_date)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FulfillmentService> {
            override fun createFromParcel(parcel: Parcel): FulfillmentService = with(parcel) {
                FulfillmentService(
                    active = readInt() != 0,
                    fulfillmentType = readParcelable(FulfillmentService::class.java.classLoader)!!,
                    start_date = readSerializable() as ZonedDateTime?
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FulfillmentService>(size)
        }
    }
}
