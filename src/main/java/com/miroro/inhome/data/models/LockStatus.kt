/*
 * Models the lock's network status as three singleton Parcelable objects, each carrying a fixed
 * status text. Because the objects hold no data, each writes a single placeholder int. Its Creator
 * reads that int back and returns the same singleton, so identity checks and when-branches still
 * work after a Parcel round trip.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the network status of the Smart Lock.
 */
sealed class LockStatus(val status: String) : Parcelable {
    object Unknown: LockStatus("unknown") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // The value is not used on reading; it only gives the Parcel one entry so
                // writeToParcel and createFromParcel stay in step.
                writeInt(1)
            }
        }

        class Creator : Parcelable.Creator<Unknown> {
            override fun newArray(size: Int): Array<Unknown?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Unknown {
                with(parcel) {
                    // Consumes the int written by writeToParcel, leaving the Parcel position after
                    // this object's data for whatever is read next.
                    readInt()
                }
                return Unknown
            }
        }

        @JvmField
        val CREATOR = Creator()
    }

    object Offline : LockStatus("Not connected") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(1)
            }
        }

        class Creator : Parcelable.Creator<Offline> {
            override fun newArray(size: Int): Array<Offline?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Offline {
                with(parcel) {
                    readInt()
                }
                return Offline
            }
        }

        @JvmField
        val CREATOR = Creator()
    }

    object Online : LockStatus("online") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(1)
            }
        }

        class Creator : Parcelable.Creator<Online> {
            override fun newArray(size: Int): Array<Online?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Online {
                with(parcel) {
                    readInt()
                }
                return Online
            }
        }

        @JvmField
        val CREATOR = Creator()
    }
}
