/*
 * Models a delivery push message that Moshi decodes from JSON and that can travel between Android
 * components in a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, since a Parcel holds no field names. The nullable consumeId travels as a presence
 * flag followed by its value.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryPush(val deliveryId: String?,
                        val status: DeliveryStatus?,
                        val destination: DeliveryDestination,
                        val associateName: String?,
                        val deliveryWindow: String?,
                        val messageTitle: String?,
                        val messageContent: String?,
                        val consumeId: Int?) : Parcelable, PushMessageModel {

    companion object {
        // DO NOT DELETE. This field is used by the mechanism of Parcelable reconstruction.
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPush> = DeliveryPush.Creator()
    }

    class Creator : Parcelable.Creator<DeliveryPush> {
        /**
         * Fields are read positionally in write order; the last argument reads the flag first, so
         * flag 0 yields null and flag 1 is followed by the value, and destination must not come
         * back null.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryPush = DeliveryPush(
                parcel.readString(),
                parcel.readParcelable(DeliveryPush::class.java.classLoader),
                parcel.readParcelable<DeliveryDestination>(DeliveryPush::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<DeliveryPush?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deliveryId)
        dest.writeParcelable(status, flags)
        dest.writeParcelable(destination, flags)
        dest.writeString(associateName)
        dest.writeString(deliveryWindow)
        dest.writeString(messageTitle)
        dest.writeString(messageContent)
        // Example: consumeId 42 writes 1 then 42, while null writes only 0, matching the reader's
        // flag check.
        dest.writeInt(if (consumeId == null) 0 else 1)
        consumeId?.let {
            dest.writeInt(it)
        }
    }
}
