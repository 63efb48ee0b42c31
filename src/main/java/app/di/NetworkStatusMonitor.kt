package app.di

import android.app.Application
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.core.LoggingConsumer
import app.core.NetworkAvailabilityCallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

class NetworkStatusMonitor(
    val application: Application,
    scheduler: Scheduler
) {
    /**
     * Lazy in form only: the isOnline initializer reads value, so the lookup runs at construction.
     * The !! throws if the service is unavailable.
     */
    val connectivityManager: Lazy<ConnectivityManager> = lazy {
        ContextCompat.getSystemService(
            application,
            ConnectivityManager::class.java
        )!!
    }

    /**
     * Errors turn into a fallback value instead of ending the stream. Repeated states are dropped.
     * refCount shares one upstream among all subscribers.
     */
    val isOnline: Observable<Boolean> =
        Observable.create(connectivityStates(connectivityManager.value))
            .onErrorReturn { false }
            .distinctUntilChanged()
            .doOnNext(LoggingConsumer.stateLogger)
            .publishOnReplay(scheduler).refCount()

    init {
        // A second shared stream is built here, but its result is not kept.
        Observable.create(connectivityStates(connectivityManager.value))
            .onErrorReturn { false }
            .distinctUntilChanged()
            .doOnNext(LoggingConsumer.stateLogger)
            .publishOnReplay(scheduler).refCount()
    }

    // The merged MultiAdapter kind 1 (and SourceAdapter kind 2, in no file), written here: the
    // current state at once, then the default network's availability until disposed.
    private fun connectivityStates(manager: ConnectivityManager) = ObservableOnSubscribe<Boolean> { emitter ->
        emitter.onNext(manager.activeNetworkInfo?.isConnected == true)
        val callback = NetworkAvailabilityCallback(emitter)
        InternetCheckCallback(manager, emitter).invoke(callback)
        emitter.setDisposable(Disposable.fromAction { InternetCallbackUnregister(manager).invoke(callback) })
    }
}
