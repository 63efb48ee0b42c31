/*
 * Pairs a Delivery with a flag marking whether it comes first.
 */
package delivery2

import com.miroro.inhome.data.models.Delivery

data class DeliveryItem(
    val delivery: Delivery,
    val isFirst: Boolean
)
