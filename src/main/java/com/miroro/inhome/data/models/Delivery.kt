/*
 * Delivery is a delivery record that Moshi builds from JSON and that can also be sent through an
 * Android Parcel. Equality and hashing cover every property except updateTime, so two copies that
 * differ only in that timestamp count as equal. writeToParcel and Creator.createFromParcel share a
 * fixed field order. Each nullable nested object, Int or Boolean is preceded by a 0/1 presence
 * flag, so both methods must change together. The top-level extensions check the dates against the
 * current day and read the delivery's video and status state.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.miroro.inhome.data.models.annotations.Date

import org.threeten.bp.ZonedDateTime
import com.miroro.inhome.data.models.extensions.toCurrentTimeZone

@JsonClass(generateAdapter = true)
data class Delivery(
    val id: Int,
    val status: DeliveryStatus?,
    val fulfillment_type: FulfillmentType,
    @Json(name = "customer_delivery_info") val customerDeliveryInfo: CustomerDeliveryInfo?,
    @Date @Json(name = "estimated_arrival_date") val estimatedArrivalDate: ZonedDateTime?,
    @Date @Json(name = "last_delivery_event_date") val lastDeliveryEventDate: ZonedDateTime?,
    @Date @Json(name = "order_change_cutoff_date") val orderChangeCutoffDate: ZonedDateTime?,
    @Date @Json(name = "visit_completed_datetime") val visitCompletedDate: ZonedDateTime?,
    val item_count: Int?,
    val home: DeliveryHome,
    val order: Order,
    @Json(name = "associate_info") val associateInfo: AssociateInfo?,
    val video_info: VideoInfo?,
    @Json(name = "return_status") val returnStatus: ReturnStatus?,
    val completionShownToUser: Boolean?,
    @Json(name = "contains_alcohol") val containsAlcohol: Boolean?,
    @Json(name = "alcohol_delivered") val alcoholDelivered: Boolean?,
    @Json(name = "alcohol_code") val alcoholCode: String?,
    @Date var updateTime: ZonedDateTime?
) : Parcelable {

    // updateTime is deliberately left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares the exact runtime class, so a null other also fails here.
        if (Delivery::class.java != other?.javaClass) return false
        other as Delivery
        // Each check below follows the constructor order, and the first mismatch returns false.
        if (id != other.id) return false
        if (status != other.status) return false
        if (fulfillment_type != other.fulfillment_type) return false
        if (customerDeliveryInfo != other.customerDeliveryInfo) return false
        if (estimatedArrivalDate != other.estimatedArrivalDate) return false
        if (lastDeliveryEventDate != other.lastDeliveryEventDate) return false
        if (orderChangeCutoffDate != other.orderChangeCutoffDate) return false
        if (visitCompletedDate != other.visitCompletedDate) return false
        if (item_count != other.item_count) return false
        if (home != other.home) return false
        if (order != other.order) return false
        if (associateInfo != other.associateInfo) return false
        if (video_info != other.video_info) return false
        if (returnStatus != other.returnStatus) return false
        if (completionShownToUser != other.completionShownToUser) return false
        if (containsAlcohol != other.containsAlcohol) return false
        if (alcoholDelivered != other.alcoholDelivered) return false
        if (alcoholCode != other.alcoholCode) return false
        return true
    }

    // updateTime is deliberately left out of the hash, matching equals
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, and a null field adds 0. For
        // example, id 5 with a null status gives 31 * 5 + 0 = 155 before fulfillment_type is
        // added.
        var result = id
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + fulfillment_type.hashCode()
        result = 31 * result + (customerDeliveryInfo?.hashCode() ?: 0)
        result = 31 * result + (estimatedArrivalDate?.hashCode() ?: 0)
        result = 31 * result + (lastDeliveryEventDate?.hashCode() ?: 0)
        result = 31 * result + (orderChangeCutoffDate?.hashCode() ?: 0)
        result = 31 * result + (visitCompletedDate?.hashCode() ?: 0)
        result = 31 * result + (item_count ?: 0)
        result = 31 * result + home.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + (associateInfo?.hashCode() ?: 0)
        result = 31 * result + (video_info?.hashCode() ?: 0)
        result = 31 * result + (returnStatus?.hashCode() ?: 0)
        result = 31 * result + (completionShownToUser?.hashCode() ?: 0)
        result = 31 * result + (containsAlcohol?.hashCode() ?: 0)
        result = 31 * result + (alcoholDelivered?.hashCode() ?: 0)
        result = 31 * result + (alcoholCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the read order in Creator.createFromParcel. Inserting, removing or
     * reordering a write without doing the same there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        // writeParcelable records the object's class so readParcelable can rebuild it. A null
        // status is written as a null marker.
        writeParcelable(status, flags)
        writeParcelable(fulfillment_type, flags)
        // A presence flag comes first: 0 means null and nothing follows, 1 means the object's own
        // fields follow.
        if (customerDeliveryInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            customerDeliveryInfo.writeToParcel(this, flags)
        }
        // The dates go through Java serialization, and null values are allowed.
        writeSerializable(estimatedArrivalDate)
        writeSerializable(lastDeliveryEventDate)
        writeSerializable(orderChangeCutoffDate)
        writeSerializable(visitCompletedDate)
        // The nullable count is two ints: 1 followed by the value, or a single 0 for null.
        if (item_count == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(item_count)
        }
        // home and order are non-null, so they are written with no presence flag.
        home.writeToParcel(this, flags)
        order.writeToParcel(this, flags)
        if (associateInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            associateInfo.writeToParcel(this, flags)
        }

        if (video_info == null) {
            writeInt(0)
        } else {
            writeInt(1)
            video_info.writeToParcel(this, flags)
        }

        writeParcelable(returnStatus, flags)

        // A nullable Boolean becomes a presence flag plus 1 or 0. So false writes 1, 0 and null
        // writes just 0.
        if (completionShownToUser == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (completionShownToUser) 1 else 0)
        }

        if (containsAlcohol == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (containsAlcohol) 1 else 0)
        }

        if (alcoholDelivered == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (alcoholDelivered) 1 else 0)
        }

        // writeString accepts null, and readString returns it as null.
        writeString(alcoholCode)
        writeSerializable(updateTime)
    }

    class Creator : Parcelable.Creator<Delivery> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read consumes the parcel
         * in the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            Delivery(
                readInt(),
                readParcelable(Delivery::class.java.classLoader),
                readParcelable(Delivery::class.java.classLoader)!!,
                if (readInt() == 0) null else parcelableCreator<CustomerDeliveryInfo>().createFromParcel(this),
                readSerializable() as ZonedDateTime?,
                readSerializable() as ZonedDateTime?,
                readSerializable() as ZonedDateTime?,
                readSerializable() as ZonedDateTime?,
                if (readInt() == 0) null else readInt(),
                parcelableCreator<DeliveryHome>().createFromParcel(this),
                parcelableCreator<Order>().createFromParcel(this),
                if (readInt() == 0) null else parcelableCreator<AssociateInfo>().createFromParcel(this),
                if (readInt() == 0) null else parcelableCreator<VideoInfo>().createFromParcel(this),
                readParcelable(Delivery::class.java.classLoader),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                readString(),
                readSerializable() as ZonedDateTime?
            )
        }

        /**
         * Used when the platform unparcels an array of Delivery. Slots start null.
         */
        override fun newArray(size: Int): Array<Delivery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = Creator()
    }

}

/**
 * Compares calendar dates only. Today's date comes from the toCurrentTimeZone result, while
 * lastDeliveryEventDate keeps its own zone when reduced to a date. A missing event date returns
 * false.
 */
fun Delivery.completedToday(): Boolean {
    val today = ZonedDateTime.now().toCurrentTimeZone().toLocalDate()
    val completionDate = this.lastDeliveryEventDate?.toLocalDate()

    return if (today != null && completionDate != null) today.isEqual(completionDate) else false
}

/**
 * This follows completedToday but uses estimatedArrivalDate, so a delivery with no estimate is
 * never arriving today.
 */
fun Delivery.isArrivingToday(): Boolean {
    val today = ZonedDateTime.now().toCurrentTimeZone().toLocalDate()
    val arrivalDate = this.estimatedArrivalDate?.toLocalDate()

    return if (today != null && arrivalDate != null) today.isEqual(arrivalDate) else false
}

/**
 * A missing video_info gives a null status, which is not Live, so the result is false.
 */
val Delivery.isLive: Boolean
    get() = video_info?.status == VideoStatus.Live


/**
 * Determines if a delivery might have a video played at any point.
 */
fun Delivery.mightHaveVideo(): Boolean =
        status is DeliveryStatus.InProgress ||
            status is DeliveryStatus.Complete ||
            status is DeliveryStatus.Failed
