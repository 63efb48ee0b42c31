/*
 * Carries a lock push event, made up of lock and home ids plus an optional action and source,
 * across Android Parcels.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

data class LockPush(
    val lockId: String,
    val homeId: String,
    val action: String?,
    val source: String?
    ): Parcelable, PushMessageModel {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in createFromParcel, which reads lockId and
         * homeId back with !!.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(lockId)
            out.writeString(homeId)
            out.writeString(action)
            out.writeString(source)
        }

        class Creator : Parcelable.Creator<LockPush> {
            override fun createFromParcel(parcel: Parcel): LockPush =
                LockPush(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<LockPush?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LockPush> = Creator()
        }
    }
