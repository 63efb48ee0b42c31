package app.core;

import app.di.Pass2;
import app.di.PassesQuery;
import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.List;

/**
 * Publishes the current list of passes, loaded once when the controller starts.
 */
public final class DeviceStatusHolder extends DisposableController {
    public final PassesHolder repository;
    public final BehaviorRelay<OptionalValue<List<Pass2>>> stateRelay;
    public final ConnectableObservable<OptionalValue<List<Pass2>>> sharedState;

    public DeviceStatusHolder(Scheduler scheduler, PassesHolder passesHolder) {
        repository = passesHolder;
        OptionalValue defaultValue = OptionalValue.EMPTY;
        // BehaviorRelay.createDefault gives every new subscriber EMPTY until the first real value
        // arrives.
        stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        sharedState = RxOperators.publishOnReplay(stateRelay, scheduler);
    }

    @Override
    public void start() {
        super.start();

        // The connection and the load subscription both go through addDisposable, so each is
        // tracked with the controller's other disposables.
        addDisposable(sharedState.connect());
        Observable observable = RxOperators.unwrapPresent(RxOperators.asSingle(this.repository.source.load(PassesQuery.INSTANCE))
                .flatMapObservable(new StatusMapper(this, 10)));
        PassesHolder repository = this.repository;
        addDisposable(observable.subscribe(new StatusConsumer(repository, 8)));
    }
}
