package push

import android.os.Bundle
import com.miroro.inhome.data.models.DeliveryDestination
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.LockPush
import com.miroro.inhome.data.models.adapters.DeliveryStatusAdapter

/**
 * Returns null whenever "pf_event_destination" is absent, and every other field may be null. A
 * non-numeric "pf_consume_id" throws NumberFormatException.
 */
fun parseDeliveryPush(bundle: Bundle): DeliveryPush? {
    val deliveryId = bundle.getString("pf_event_delivery_id")
    val deliveryStatusAdapter = DeliveryStatusAdapter()
    val status = bundle.getString("pf_event_status")
    val destinationText = bundle.getString("pf_event_destination")
    val associateName = bundle.getString("pf_event_associate_name")
    val deliveryWindow = bundle.getString("pf_event_delivery_window")
    val consumeId = bundle.getString("pf_consume_id")?.toInt()
    val title = bundle.getString("t")
    val content = bundle.getString("a")
    if (destinationText == null) {
        return null
    }
    val destination = when (destinationText) {
        "deliveries-active" -> DeliveryDestination.ActiveDeliveries
        "deliveries-detail" -> DeliveryDestination.DeliveryDetail
        "deliveries-complete" -> DeliveryDestination.CompletedDeliveries
        "settings" -> DeliveryDestination.Settings
        // Destination text not listed maps to Unknown rather than failing.
        else -> DeliveryDestination.Unknown
    }
    return DeliveryPush(deliveryId, deliveryStatusAdapter.fromText(status), destination, associateName, deliveryWindow, title, content, consumeId)
}

fun parseLockPush(bundle: Bundle): LockPush? {
    val lockId = bundle.getString("pf_event_lock_id")
    val homeId = bundle.getString("pf_event_home_id")
    val action = bundle.getString("pf_event_action")
    val source = bundle.getString("pf_event_source")
    // Lock and home ids are required. Action and source may be null.
    if (lockId == null || homeId == null) {
        return null
    }
    return LockPush(lockId, homeId, action, source)
}
