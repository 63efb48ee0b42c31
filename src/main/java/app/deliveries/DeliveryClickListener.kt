/*
 * One callback that receives the Delivery whose row was tapped; ItemDelegate's delivery rows
 * invoke it.
 */
package app.deliveries

import com.miroro.inhome.data.models.Delivery

interface DeliveryClickListener {
    fun onDeliveryClicked(delivery: Delivery)
}
