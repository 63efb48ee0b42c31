/*
 * Runs a background loop once started. After a one-second delay it takes the first device list
 * that passes a filter and runs that lookup again each time a private relay fires. Results pass on
 * only while the online flag from the network monitor allows. Each result goes to a per-item
 * single, and that single's outcome goes to a consumer that also holds the relay. The chain is
 * registered with addDisposable.
 */
package app.core;

import app.di.MapValuesPropertyFirst;
import app.di.NetworkStatusMonitor;
import app.di.RxOperators;

import android.os.Looper;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class DeviceSetupController extends DisposableController {
    public final RetryingRequest device;
    public final Scheduler scheduler;
    public final NetworkStatusMonitor settings;
    public final DeviceListSession repository;

    public DeviceSetupController(
            RetryingRequest device,
            Scheduler scheduler,
            NetworkStatusMonitor settings,
            DeviceListSession repository
    ) {
        this.device = device;
        this.scheduler = scheduler;
        this.settings = settings;
        this.repository = repository;
    }

    @Override
    public void start() {
        super.start();
        // Created anew on each start call, and handed both to switchMapSingleOn and to the final
        // consumer.
        PublishRelay<Unit> forceRefreshTrigger = PublishRelay.create();
        // firstOrError makes the lookup fail if the device stream ends before any list passes the
        // filter; the subscription itself waits one second on the given scheduler.
        Single harnesses =
                repository.devices
                        .map(new MappingFunction(MapValuesPropertyFirst.instance, 5))
                        .filter(StringDecoder.filter).firstOrError().map(new UuidSequenceFunction(8))
                        .delaySubscription(1L, TimeUnit.SECONDS, scheduler);
        Observable forceRefreshDebounced =
                RxOperators.switchMapSingleOn(harnesses, forceRefreshTrigger)
                        .delaySubscription(1L, TimeUnit.SECONDS, scheduler);
        Looper mainLooper = MainThreadGuard.mainLooper;
        addDisposable(RxOperators.switchIfEnabled(forceRefreshDebounced, settings.isOnline())
                .switchMapSingle(new FunctionDispatch(this, 17))
                .subscribe(new ActionConsumer2(this, forceRefreshTrigger, 1))
        );
    }
}
