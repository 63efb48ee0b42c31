/*
 * Offers the in-home verify button only for a completed delivery that contains alcohol and has no
 * alcohol code yet. An unknown alcohol flag counts as false.
 */
package pritadex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.miroro.inhome.R
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus

class VerifyInHomeButtonFactory : DeliveryButtonFactory {
    override fun createView(context: Context, delivery: Delivery): View {
        return LayoutInflater.from(context).inflate(R.layout.btn_verify_inhome, null)
    }

    override fun isApplicable(delivery: Delivery): Boolean {
        return (delivery.containsAlcohol ?: false) &&
                delivery.alcoholCode == null &&
                delivery.status == DeliveryStatus.Complete
    }
}
