/*
 * A Parcelable value holding two string identifiers and a remember-me flag, so it can travel in
 * Android bundles. The flag is written as 1 or 0, and fields must be read back in the same order
 * they are written.
 */
package com.miroro.inhome.authentication

import android.os.Parcel
import android.os.Parcelable

data class WalmartCredential(val cid: String, val spid: String, val rememberMe: Boolean): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.cid)
        out.writeString(this.spid)
        out.writeInt(if (this.rememberMe) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalmartCredential> = CredentialCreator()
    }

    class CredentialCreator : Parcelable.Creator<WalmartCredential> {
        override fun createFromParcel(source: Parcel): WalmartCredential {
            // Reads cid, spid and then the flag, matching writeToParcel; any nonzero int becomes
            // true.
            return WalmartCredential(source.readString()!!, source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WalmartCredential?> {
            return arrayOfNulls(size)
        }
    }
}
