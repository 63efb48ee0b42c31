/*
 * Keeps a Long-keyed map of Advertisement values in a BehaviorRelay seeded with an empty map, and
 * shares it through a ConnectableObservable built by RxOperators.publishOnReplay from that relay
 * and the given scheduler. start connects the shared stream and registers two feeds with
 * addDisposable. In the first, the holder's mapped advertisements are flat-mapped by
 * DispatchFunction2 into an EventConsumer bound to the holder. In the second, the settings state
 * is unwrapped and mapped, then passed into CallbackDispatcher.
 */
package app.core;

import app.di.Advertisement;
import app.di.AdvertisementMapper;
import app.di.RelayStore;
import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.Map;

public final class DeviceListSession extends DisposableController {
    public final RelayStore settings;
    public final AdvertisementsHolder sessionStore;
    public final BehaviorRelay<Map<Long, Advertisement>> devicesRelay;
    public final ConnectableObservable<Map<Long, Advertisement>> devices;

    public DeviceListSession(
          RelayStore settings,
          Scheduler scheduler,
          AdvertisementsHolder sessionStore
    ) {
        this.settings = settings;
        this.sessionStore = sessionStore;
        this.devicesRelay = BehaviorRelay.createDefault(kotlin.collections.MapsKt.emptyMap());
        this.devices = RxOperators.publishOnReplay(this.devicesRelay, scheduler);
    }

    @Override
    public void start() {
        super.start();
        addDisposable(this.devices.connect());
        addDisposable(RxOperators.toOptional(this.sessionStore.advertisements.map(AdvertisementMapper.INSTANCE)).flatMapObservable(new DispatchFunction2(this, 15)).subscribe(new EventConsumer(this.sessionStore, 12)));
        // distinctUntilChanged compares with equals, so CallbackDispatcher only runs when the
        // mapped value differs from the one before it.
        addDisposable(RxOperators.unwrapPresent(this.settings.getState().map(new CollectionFilterFunction(1))).map(ValueMapper.EXTRACT_ID_LIST_ALT).distinctUntilChanged().subscribe(new CallbackDispatcher(this, 13)));
    }
}
