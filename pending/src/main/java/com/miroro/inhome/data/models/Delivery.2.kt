package com.miroro.inhome.data.models

import com.miroro.inhome.data.models.extensions.toCurrentTimeZone

import org.threeten.bp.ZonedDateTime

/**
 * Only the calendar day is compared, not the time of day. A missing last event date gives false.
 */
fun Delivery.completedToday(): Boolean {
    val today = ZonedDateTime.now().toCurrentTimeZone().toLocalDate()
    val completionDate = this.lastDeliveryEventDate?.toLocalDate()

    return if (today != null && completionDate != null) today.isEqual(completionDate) else false
}

/**
 * This compares calendar days the same way as completedToday. A missing estimated arrival date
 * gives false.
 */
fun Delivery.isArrivingToday(): Boolean {
    val today = ZonedDateTime.now().toCurrentTimeZone().toLocalDate()
    val arrivalDate = this.estimatedArrivalDate?.toLocalDate()

    return if (today != null && arrivalDate != null) today.isEqual(arrivalDate) else false
}

val Delivery.isLive: Boolean
    get() = video_info?.status == VideoStatus.Live


/**
 * Determines if a delivery might have a video played at any point.
 */
fun Delivery.mightHaveVideo(): Boolean =
        status is DeliveryStatus.InProgress ||
            status is DeliveryStatus.Complete ||
            status is DeliveryStatus.Failed
