/*
 * Holds the latest delivery event; each new subscriber at once receives the current value, which
 * starts as an event wrapping null.
 */
package app.ui2

import com.miroro.inhome.data.models.Delivery
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import event.DeliveryEvent

class DeliveryStore2 {
    val deliverySubject: Subject<DeliveryEvent<Delivery>> = BehaviorSubject.createDefault(DeliveryEvent(null))
}
