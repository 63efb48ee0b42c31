/*
 * Carries a required location string and an optional description across Android Parcels, writing
 * them in that order and reading them back through the CREATOR's Creator.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

class DeliveryLocation(val location: String,
                       val description: String? = null) : Parcelable {

    companion object {
        // DO NOT DELETE. This field is used by the mechanism of Parcelable reconstruction.
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryLocation> = DeliveryLocation.Creator()
    }

    class Creator : Parcelable.Creator<DeliveryLocation> {
        /**
         * Reads in the same order writeToParcel writes; the !! relies on location never having
         * been written as null.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryLocation =
                DeliveryLocation(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<DeliveryLocation?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(location)
        dest.writeString(description)
    }
}
