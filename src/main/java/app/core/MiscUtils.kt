package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.evmeto.bluetooth.BluetoothRequestException
import io.reactivex.rxjava3.core.Completable
import no.nordicsemi.android.ble.Request
import app.text.TextResult
import com.google.android.gms.internal.mlkit_vision_text.zzlo
import java.util.function.Function

/** Small collection helpers the app calls from Kotlin and Java. */
object MiscUtils {
    /** The conversion TextResult.Block applies to each of ML Kit's parcelled text lines. */
    @JvmField
    val NO_OP_CALLBACK: Function<zzlo, TextResult.Line> = Function { TextResult.Line(it) }

    /** A BLE request as a Completable: enqueued on subscribe, its failure a [BluetoothRequestException]. */
    @JvmStatic
    fun completableFromRequest(request: Request): Completable = Completable.create { emitter ->
        request.done { emitter.onComplete() }
            .fail { _, status -> emitter.tryOnError(BluetoothRequestException(request, status, null, 4)) }
            .enqueue()
    }

    /** The given elements, in order, as a read-only list. */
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
