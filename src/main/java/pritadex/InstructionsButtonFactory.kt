/*
 * Offers the instructions button only while a delivery is placed or scheduled. The button is
 * inflated with no parent, so the caller must add it to a layout.
 */
package pritadex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.miroro.inhome.R
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus

class InstructionsButtonFactory : DeliveryButtonFactory {
    override fun createView(context: Context, delivery: Delivery): View {
        return LayoutInflater.from(context).inflate(R.layout.btn_instructions, null)
    }

    override fun isApplicable(delivery: Delivery): Boolean {
        return listOf(DeliveryStatus.Placed, DeliveryStatus.Scheduled)
            .contains(delivery.status)
    }
}
