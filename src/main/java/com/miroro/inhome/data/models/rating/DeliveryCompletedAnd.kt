/*
 * Completed-delivery outcomes; only SameDayLaunch carries a DeliveryFeedback.
 */
package com.miroro.inhome.data.models.rating

sealed class DeliveryCompletedAnd {
    class SameDayLaunch(val deliveryFeedback: DeliveryFeedback) : DeliveryCompletedAnd()
    object LaunchedWithinAMonth : DeliveryCompletedAnd()
}
