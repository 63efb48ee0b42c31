package formatting

import com.miroro.inhome.data.models.Delivery

/** The item count of a delivery's order, as the past-delivery rows show it: "1 item", "3 items". */
fun formatItemSummary(delivery: Delivery): String {
    val count = delivery.item_count ?: 0
    return if (count == 1) "1 item" else "$count items"
}

/** The same count, as delivery details show it in the order summary. */
val Delivery.returnSummary: String get() = formatItemSummary(this)
