/*
 * Caches the latest device result in a subject so repeat callers skip the SDK. A cached value is
 * served unless a refresh is forced; otherwise the SDK is queried and its result is routed by
 * type.
 */
package app.fennonix

import com.miroro.inhomekit.fennonix.DeviceResult
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Cache for grocery box devices
 */
class FennoNixStatusCache(
    disposeBag: CompositeDisposable
) {

    /**
     * Gets the device, from the cache unless [forceRefresh] is set or nothing is cached yet
     */
    fun getDevice(forceRefresh: Boolean = false): Observable<DeviceResult> {
        return if (deviceSubject.value != null && !forceRefresh) {
            deviceSubject
        } else {
            ImplFennoNixSDK.instance.getDevice(true)
                .map { result ->
                    result
                }
                .switchMap { result ->
                    when (result) {
                        is DeviceResult.SetUp, is DeviceResult.NeedsSetUp -> {
                            deviceSubject.onNext(result)
                            deviceSubject
                        }

                        // NoDevice is emitted once and not cached, so the next call queries the
                        // SDK again.
                        DeviceResult.NoDevice -> {
                            Observable.just<DeviceResult>(result)
                        }
                    }
                }
        }
    }

    /**
     * Subscribers get the last stored result at once and then every later one.
     */
    val deviceSubject = BehaviorSubject.create<DeviceResult>()
}
