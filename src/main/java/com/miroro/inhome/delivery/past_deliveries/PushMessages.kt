package com.miroro.inhome.delivery.past_deliveries

import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.PushMessageModel

// The in-app pushes the order history refreshes on: the delivery pushes.
typealias PushMessage = PushMessageModel

fun isPushMessage(message: PushMessageModel) = message is DeliveryPush

fun PushMessage.toDelivery(): DeliveryPush = this as DeliveryPush
