package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.evmeto.bluetooth.BluetoothRequestException
import io.reactivex.rxjava3.core.Completable
import no.nordicsemi.android.ble.Request

/** Small collection helpers the app calls from Kotlin and Java. */
object MiscUtils {
    /** The given elements, in order, as a read-only list. */
    /** A BLE request as a Completable: enqueued on subscribe, its failure a [BluetoothRequestException]. */
    @JvmStatic
    fun completableFromRequest(request: Request): Completable = Completable.create { emitter ->
        request.done { emitter.onComplete() }
            .fail { _, status -> emitter.tryOnError(BluetoothRequestException(request, status, null, 4)) }
            .enqueue()
    }

    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> = elements.toList()

    /** The latest values of both sources, combined each time either changes once both have one. */
    fun <A, B, R> combineLiveData(first: LiveData<A>, second: LiveData<B>, combine: (A, B) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        val update = { _: Any? ->
            val a = first.value
            val b = second.value
            if (a != null && b != null) result.value = combine(a, b)
        }
        result.addSource(first, update)
        result.addSource(second, update)
        return result
    }
}
