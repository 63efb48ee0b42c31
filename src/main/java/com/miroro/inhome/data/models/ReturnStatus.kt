/*
 * Return states, each a singleton carrying its type string. None of them parcels that string. Each
 * writes a placeholder int 1, and its CREATOR reads that int back and returns the same singleton.
 * As a result, type comes from the object itself and not from the parcel. As in QuestionType, no
 * subtype marker is written, so the reader must pick the right CREATOR.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

sealed class ReturnStatus(val type: String) : Parcelable {
    object Processing : ReturnStatus("processing") {
        override fun writeToParcel(parcel: Parcel, i: Int) {
            // This placeholder is the only payload. It is consumed by createFromParcel below.
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Processing> = object : Parcelable.Creator<Processing> {
            override fun createFromParcel(source: Parcel): Processing {
                // Reading the int is needed only to keep the parcel position aligned. The returned
                // object already holds "processing".
                source.readInt()
                return Processing
            }

            override fun newArray(size: Int): Array<Processing?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Invoiced : ReturnStatus("invoiced") {
        override fun writeToParcel(parcel: Parcel, i: Int) {
            // The same placeholder layout as Processing.
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Invoiced> = object : Parcelable.Creator<Invoiced> {
            override fun createFromParcel(source: Parcel): Invoiced {
                // This returns the singleton, so type is still "invoiced" after the round trip.
                source.readInt()
                return Invoiced
            }

            override fun newArray(size: Int): Array<Invoiced?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Failed : ReturnStatus("failed") {
        override fun writeToParcel(parcel: Parcel, i: Int) {
            // The same placeholder layout as Processing.
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Failed> = object : Parcelable.Creator<Failed> {
            override fun createFromParcel(source: Parcel): Failed {
                // This returns the singleton, so type is still "failed" after the round trip.
                source.readInt()
                return Failed
            }

            override fun newArray(size: Int): Array<Failed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
