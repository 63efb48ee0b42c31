/*
 * Carries a document's birth and expiry dates across Android parcels, writing each Date as a
 * Serializable.
 */
package com.miroro.inhome.scanner.model

import java.util.Date

data class DocumentData(val birthDate: java.util.Date, val expiryDate: java.util.Date) : android.os.Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeSerializable(birthDate)
    dest.writeSerializable(expiryDate)
  }

  companion object {
    @JvmField val CREATOR = object : android.os.Parcelable.Creator<DocumentData> {
      // Reads must follow the order in writeToParcel, birth date first, or the two dates swap.
      override fun createFromParcel(source: android.os.Parcel) = DocumentData(source.readSerializable() as Date, source.readSerializable() as Date)
      override fun newArray(size: Int) = arrayOfNulls<DocumentData>(size)
    }
  }
}
