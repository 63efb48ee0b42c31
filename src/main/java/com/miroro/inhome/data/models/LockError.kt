/*
 * Carries a lock error status code and an optional reason. It can be read from JSON and passed as
 * a Parcelable.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LockError(
    val status: Int,
    val reason: String?
): Parcelable {
    /**
     * The write order, int then string, must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LockError> {
        override fun createFromParcel(parcel: Parcel): LockError {
            return LockError(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LockError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as the Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LockError> = Creator()
    }
}
