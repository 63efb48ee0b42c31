/*
 * Builds delivery Observables whose emission logic lives in ObserveDeliveryEmitter, which is given
 * this repository.
 */
package inhome.delivery

import com.miroro.inhome.data.models.Delivery
import io.reactivex.rxjava3.core.Observable

class DeliveryRepository(val cache: DeliveryCache,
                         val apiHolder: DeliveryApiHolder) {

    fun observeDelivery(userID: String, deliveryId: String?, homeId: String): Observable<Delivery> {
        // Observable.create runs the emitter for each new subscriber, so nothing starts before
        // subscription; deliveryId may be null.
        val observable = Observable.create(
            ObserveDeliveryEmitter(
                this,
                deliveryId,
                userID,
                homeId
            )
        )
        return observable
    }
}
