/*
 * Defines the closed set of fulfillment kinds as singleton objects, each carrying a type string.
 * Every object writes only the Int 1 to a Parcel, and its own CREATOR reads that Int back and
 * returns the same singleton, so identity survives parcelling.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

sealed class FulfillmentType(val type: String) : Parcelable {

    object Return : FulfillmentType("return") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Return> {
            override fun createFromParcel(parcel: Parcel): Return {
                // The Int written by writeToParcel must still be consumed so that later reads from
                // the same Parcel stay aligned; its value is ignored.
                parcel.readInt()
                return Return
            }

            override fun newArray(size: Int) = arrayOfNulls<Return>(size)
        }
    }

    object Delivery : FulfillmentType("og") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Delivery> {
            override fun createFromParcel(parcel: Parcel): Delivery {
                parcel.readInt()
                return Delivery
            }

            override fun newArray(size: Int) = arrayOfNulls<Delivery>(size)
        }
    }

    object Rx : FulfillmentType("rx") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rx> {
            override fun createFromParcel(parcel: Parcel): Rx {
                parcel.readInt()
                return Rx
            }

            override fun newArray(size: Int) = arrayOfNulls<Rx>(size)
        }
    }

    object Unknown : FulfillmentType("unknown") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Carries no data. When the object is written through writeParcelable, Android also
        // records the class name, which selects the matching CREATOR on read.
        dest.writeInt(1)
    }
}
