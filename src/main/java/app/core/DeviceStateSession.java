package app.core;

import app.di.NfcTag2;
import app.di.NfcTagsMapper;
import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.List;

/**
 * Holds the latest tag list. The relay starts as EMPTY, so subscribers get a value before the
 * repository query finishes.
 */
public final class DeviceStateSession extends DisposableController {
    public final NfcTagsHolder repository;
    public final BehaviorRelay<OptionalValue<List<NfcTag2>>> stateRelay;
    public final ConnectableObservable<OptionalValue<List<NfcTag2>>> stateObservable;

    public DeviceStateSession(
          Scheduler scheduler,
          NfcTagsHolder repository
    ){
        this.repository = repository;
        OptionalValue nullValue = OptionalValue.EMPTY;
        this.stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        this.stateObservable = RxOperators.publishOnReplay(this.stateRelay, scheduler);
    }

    @Override
    public void start() {
        super.start();
        // The connection is registered like any other disposable, so it is released along with the
        // controller's subscriptions.
        addDisposable(this.stateObservable.connect());
        // The repository query is wrapped as an optional, and only present results go on to the
        // flatMap. Its merged step, written here: the stored tags seed the list once (the relay's
        // next emission is skipped so they are not delivered twice) (SelectorMapper 6); the
        // list's later changes are stored through SwitchConsumer 3.
        Observable<OptionalValue<List<NfcTag2>>> observable = RxOperators.toOptional(this.repository.nfcTags.map(NfcTagsMapper.INSTANCE))
                .flatMapObservable(stored -> {
                    if (stored.present && !stateRelay.getValue().present) {
                        stateRelay.accept((OptionalValue<List<NfcTag2>>) (OptionalValue) stored);
                        return stateRelay.skip(1);
                    }
                    return stateRelay;
                });
        addDisposable(RxOperators.unwrapPresent(observable).subscribe(new SwitchConsumer(this.repository, 3)));
    }
}
