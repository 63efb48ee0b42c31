/*
 * Keeps an optional service registry in a relay that starts empty. On start it maps the owned
 * devices to a client, passes that through mode 4 of DispatchFunction2, and feeds each present
 * result to an event consumer on the same device holder.
 */
package app.core;

import app.di.OwnedDevicesToClientMapper;
import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;

public final class SessionController extends DisposableController {
    public final OwnedDevicesHolder repository;
    public final BehaviorRelay<OptionalValue<ServiceRegistry>> stateRelay;

    public SessionController(OwnedDevicesHolder ownedDevicesHolder) {
        this.repository = ownedDevicesHolder;
        // createDefault makes new subscribers receive EMPTY at once, before any value is set.
        this.stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY);
    }

    @Override
    public void start() {
        super.start();
        Observable unwrapPresent = RxOperators.unwrapPresent(RxOperators.toOptional(this.repository.devices.map(OwnedDevicesToClientMapper.INSTANCE)).flatMapObservable(new DispatchFunction2(this, 4)));
        OwnedDevicesHolder ownedDevicesHolder = this.repository;
        addDisposable(unwrapPresent.subscribe(new EventConsumer(ownedDevicesHolder, 6)));
    }
}
