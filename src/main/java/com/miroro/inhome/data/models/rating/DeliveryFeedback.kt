/*
 * Feedback record for one delivery. It can be parcelled between Android components and serialized
 * by Moshi. didShowDialog is a var, so it can change after construction.
 */
package com.miroro.inhome.data.models.rating

import android.os.Parcelable
import com.miroro.inhome.data.models.DeliveryStatus
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryFeedback(
    val deliveryId: Int,
    val deliveryStatus: DeliveryStatus,
    val deliveryCompletedOn: ZonedDateTime?,
    var didShowDialog: Boolean?
) : Parcelable
