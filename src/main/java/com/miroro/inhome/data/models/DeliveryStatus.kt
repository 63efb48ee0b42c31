/*
 * Defines the fixed set of delivery statuses as parcelable singleton objects, each holding its
 * type string, plus two membership checks over subsets of them.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class DeliveryStatus(val type: String) : Parcelable {

    @Parcelize
    object Placed : DeliveryStatus("placed")

    @Parcelize
    object Scheduled : DeliveryStatus("scheduled")

    @Parcelize
    object OnTheWay : DeliveryStatus("on_way")

    @Parcelize
    object InProgress : DeliveryStatus("in_progress")

    @Parcelize
    object Complete : DeliveryStatus("complete")

    @Parcelize
    object Canceled : DeliveryStatus("canceled")

    @Parcelize
    object Failed : DeliveryStatus("failed")

    @Parcelize
    object ConvertedToPickup : DeliveryStatus("converted_to_pickup")
}

/**
 * Only Placed and Scheduled return true; every later status, such as OnTheWay, returns false.
 */
fun DeliveryStatus.allowsDeliveryMethodUpdate(): Boolean =
        this in setOf(DeliveryStatus.Placed, DeliveryStatus.Scheduled)

/**
 * True for the four statuses up to InProgress; Complete, Canceled, Failed and ConvertedToPickup
 * give false.
 */
fun DeliveryStatus.hasIllustration(): Boolean =
        this in setOf(DeliveryStatus.Placed,
                DeliveryStatus.Scheduled,
                DeliveryStatus.OnTheWay,
                DeliveryStatus.InProgress)
