/*
 * Keeps a private delivery list and string-to-int map, plus a publicly mutable cached-delivery
 * list.
 */
package inhome.delivery

import com.miroro.inhome.data.models.Delivery

class DeliveryCache {
    private val deliveries = mutableListOf<Delivery>()
    val cachedDeliveries: MutableList<Delivery> = ArrayList()
    private val deliveryMap = mutableMapOf<String, Int>()
}
