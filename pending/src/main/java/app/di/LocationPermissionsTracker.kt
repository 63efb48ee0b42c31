package app.di

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core.PermissionCheckSupplier
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The location permissions the BLE scan needs, checked again whenever they may have changed: a
 * permission result reported to [permissionChanges], an activity resumed (the user back from the
 * settings) and, while watched, once a second on the main scheduler.
 */
class LocationPermissionsTracker(@JvmField val application: Application, mainScheduler: Scheduler) {

    @JvmField val permissionChanges: PublishRelay<Unit> = PublishRelay.create()

    @JvmField val sharedPermissionState: Observable<Unit> = Observable.create<Unit> { emitter ->
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = emitter.onNext(Unit)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
        application.registerActivityLifecycleCallbacks(callbacks)
        emitter.setCancellable { application.unregisterActivityLifecycleCallbacks(callbacks) }
    }.share()

    @JvmField val permissionState: Observable<Unit> =
        Observable.interval(1, TimeUnit.SECONDS, mainScheduler).map { }

    /** True once fine location is granted. */
    @JvmField val locationPermissionLazy: Lazy<Observable<Boolean>> = lazy {
        Observable.defer(PermissionCheckSupplier(this, Manifest.permission.ACCESS_FINE_LOCATION) as io.reactivex.rxjava3.functions.Supplier<Observable<Boolean>>).share()
    }

    /** True once background location is granted (API 29 and later). */
    @JvmField val backgroundLocationLazy: Lazy<Observable<Boolean>> = lazy {
        Observable.defer(PermissionCheckSupplier(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) as io.reactivex.rxjava3.functions.Supplier<Observable<Boolean>>).share()
    }
}
