package shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/**
 * In no file: the stream joins DeviceSession's scan start (SwitchFunction 4) calls.
 */
object RxBridges {
    /** The source as an Observable. */
    @JvmStatic
    fun <T : Any> toObservable(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    /** The first value, then every value of the rest once the first has come. */
    @JvmStatic
    fun <T : Any> concatAfter(first: Single<T>, rest: Observable<T>): Observable<T> = first.toObservable().concatWith(rest)
}
