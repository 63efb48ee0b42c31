package app.di

import android.app.Application
import android.net.ConnectivityManager
import app.core.LoggingConsumer
import app.core.MultiAdapter
import app.core.ResponseMapper
import app.core.ResultHandler
import app.core.RxMapper
import app.core.SourceAdapter
import compat.DrawableLoader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class NetworkStatusMonitor(
    val application: Application,
    scheduler: Scheduler
) {
    /**
     * Lazy in form only: the isOnline initializer reads value, so the lookup runs at construction.
     * The !! throws if the service is unavailable.
     */
    val connectivityManager: Lazy<ConnectivityManager> = lazy {
        DrawableLoader.ServiceLookup.getSystemService(
            application,
            ConnectivityManager::class.java
        )!!
    }

    /**
     * Errors turn into a fallback value instead of ending the stream. Repeated states are dropped.
     * refCount shares one upstream among all subscribers.
     */
    val isOnline: Observable<Boolean> = RxOperators.publishOnReplay(
        Observable.create(MultiAdapter(connectivityManager.value, 1))
            .onErrorReturn(ResponseMapper.errorFallback)
            .distinctUntilChanged()
            .doOnNext(LoggingConsumer.stateLogger),
        scheduler
    ).refCount()

    init {
        // A second shared stream is built here, but its result is not kept.
        RxOperators.publishOnReplay(
            Observable.create(SourceAdapter(connectivityManager.value, 2))
                .onErrorReturn(RxMapper.errorFallback)
                .distinctUntilChanged()
                .doOnNext(ResultHandler.stateLogger),
            scheduler
        ).refCount()
    }
}
