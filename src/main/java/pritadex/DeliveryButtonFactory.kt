/*
 * Lets each kind of delivery button say whether it applies to a delivery and build its view.
 */
package pritadex

import android.content.Context
import android.view.View
import com.miroro.inhome.data.models.Delivery

interface DeliveryButtonFactory {
    fun createView(context: Context, delivery: Delivery): View
    fun isApplicable(delivery: Delivery): Boolean
}
