package deliveries

import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.core.Observable

/** The delivery details screen's source: a delivery of the profile, found by its order number. */
interface DeliveryService {
    fun getDelivery(orderId: String, profile: UserProfile): Observable<Delivery>
}
