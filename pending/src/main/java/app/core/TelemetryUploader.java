/*
 * Controller whose start builds one long-lived Rx chain. After delays, the chain takes the first
 * device list that passes a filter, combines it with a relay through
 * RxOperators.switchMapSingleOn, and gates it by connectivity.isOnline() through
 * RxOperators.switchIfEnabled. Each result goes through SwitchFunction and then DispatchConsumer4,
 * both of which receive this controller. The subscription is handed to addDisposable.
 */
package app.core;

import app.camera4.NativeMath;
import app.di.DeviceSessionRegistry;
import app.di.MapValuesAccessor2;
import app.di.NetworkStatusMonitor;
import app.di.RxOperators;

import android.os.Looper;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class TelemetryUploader extends DisposableController {
    public final RetryingRequest sessionStore;
    public final Scheduler scheduler;
    public final NetworkStatusMonitor connectivity;
    public final DeviceSessionRegistry dataSource;


    public TelemetryUploader(RetryingRequest sessionStore, Scheduler scheduler, NetworkStatusMonitor connectivity, DeviceSessionRegistry dataSource) {
        this.sessionStore = sessionStore;
        this.scheduler = scheduler;
        this.connectivity = connectivity;
        this.dataSource = dataSource;
    }


    @Override
    public void start() {
        // The base start runs before the chain is built and its subscription registered.
        super.start();
        // A fresh relay on each start, passed both into the source chain and to DispatchConsumer4,
        // which links the consumer back to the source.
        PublishRelay<Unit> observable = PublishRelay.create();
        // Each device emission is mapped and filtered, and firstOrError keeps the first match or
        // fails with NoSuchElementException if the stream completes first. The lookup waits 5 s
        // each time it is subscribed and the combined stream waits 10 s, both timed on the
        // injected scheduler.
        Observable levelBundlesObservable =
                RxOperators.switchMapSingleOn(
                        this.dataSource.devicesObservable.map(
                                MapValuesAccessor2.INSTANCE::invoke
                        ).filter(
                                NativeMath.INSTANCE
                        ).firstOrError().map(
                                new UuidSequenceMapper(10)

                        ).delaySubscription(
                                5L,
                                TimeUnit.SECONDS,
                                this.scheduler
                        ),
                        observable
                ).delaySubscription(
                        10L,
                        TimeUnit.SECONDS,
                        this.scheduler
                );

        Looper mainLooper = MainThreadGuard.mainLooper;

        addDisposable(
                RxOperators.switchIfEnabled(levelBundlesObservable, connectivity.isOnline())
                        .switchMapSingle(new SwitchFunction(this, 16))
                        .subscribe(
                                new DispatchConsumer4(
                                        this, observable, 2)
                        )

        );
    }
}
