package com.miroro.inhome.data.models

/**
 * Marker interface for push message models. kind is the dashboard-refreshing kind of a push
 * (CurrentDeliveryViewModel reloads on these); the delivery and lock pushes carry none.
 */
interface PushMessageModel {
    val kind: Kind? get() = null

    enum class Kind { Warning, CreditCardUpdated, RepeatDelivery }
}
