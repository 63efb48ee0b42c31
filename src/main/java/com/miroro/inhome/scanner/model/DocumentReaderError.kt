/*
 * Defines a sealed, parcelable error type for document reading. Its one subtype, ScannerFailure,
 * keeps its own message and cause rather than passing them to the base constructor, and parcels
 * both.
 */
package com.miroro.inhome.scanner.model

import android.os.Parcelable

sealed class DocumentReaderError(message: String? = null, cause: Throwable? = null) : Parcelable {
  class ScannerFailure(val message: String? = null, val cause: Throwable? = null) : DocumentReaderError() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
      dest.writeString(message)
      dest.writeSerializable(cause)
    }

    companion object {
      @JvmField val CREATOR = object : android.os.Parcelable.Creator<ScannerFailure> {
        // Reads in write order, string then serializable; a null cause comes back as null through
        // the nullable cast.
        override fun createFromParcel(source: android.os.Parcel) = ScannerFailure(source.readString(), source.readSerializable() as Throwable?)
        override fun newArray(size: Int) = arrayOfNulls<ScannerFailure>(size)
      }
    }
  }
}
