/*
 * Paging metadata (start offset, page count, total count), parsed from JSON by Moshi and passed
 * through Parcels.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseMeta(
    val start: Int,
    val count: Int,
    val totalCount: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ResponseMeta> {
        override fun createFromParcel(parcel: Parcel): ResponseMeta {
            // The reads are positional, so they must stay in the same order as the writes in
            // writeToParcel: start, count, totalCount.
            return ResponseMeta(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ResponseMeta?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(count)
        parcel.writeInt(totalCount)
    }

    override fun describeContents(): Int = 0
}
