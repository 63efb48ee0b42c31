package inhome.delivery

import com.miroro.inhome.data.models.Delivery
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Emits the repository's cached copy of the delivery, if any, then the server's copy of it at the
 * home, which replaces the cached one. A null id emits nothing and completes.
 */
class ObserveDeliveryEmitter(
    private val repository: DeliveryRepository,
    private val deliveryId: String?,
    private val userId: String,
    private val homeId: String
) : ObservableOnSubscribe<Delivery> {
    override fun subscribe(emitter: ObservableEmitter<Delivery>) {
        val cached = repository.cache.cachedDeliveries
        cached.firstOrNull { it.id.toString() == deliveryId }?.let { emitter.onNext(it) }
        if (deliveryId == null) {
            emitter.onComplete()
            return
        }
        emitter.setDisposable(repository.apiHolder.api.observeDeliveryHome(userId, deliveryId, homeId)
            .subscribe({ delivery ->
                cached.removeAll { it.id == delivery.id }
                cached.add(delivery)
                emitter.onNext(delivery)
            }, emitter::tryOnError, emitter::onComplete))
    }
}
