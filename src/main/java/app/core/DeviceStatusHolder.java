/*
 * Keeps the current list of passes in a relay, seeds it once from the passes repository, and
 * writes each later list back to that repository as stored Pass objects. The relay starts EMPTY.
 * start connects the shared published view and subscribes the write-back, so lists are saved only
 * after start has run.
 */
package app.core;

import app.di.Pass2;
import app.di.PassMapper;
import app.di.RxOperators;

import co.evmeto.database.data.Pass;
import co.evmeto.database.data.Passes;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.ArrayList;
import java.util.List;

public final class DeviceStatusHolder extends DisposableController {
    public final PassesHolder repository;
    /**
     * Stays EMPTY until a stored or new list arrives. Its current value is read to tell whether it
     * has already been seeded.
     */
    public final BehaviorRelay<OptionalValue<List<Pass2>>> stateRelay;
    public final ConnectableObservable<OptionalValue<List<Pass2>>> sharedState;

    public DeviceStatusHolder(Scheduler scheduler, PassesHolder passesHolder) {
        repository = passesHolder;
        OptionalValue defaultValue = OptionalValue.EMPTY;
        stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        // Built by RxOperators.publishOnReplay on the given scheduler. As a ConnectableObservable,
        // it emits nothing until start connects it.
        sharedState = RxOperators.publishOnReplay(stateRelay, scheduler);
    }

    @Override
    public void start() {
        super.start();

        addDisposable(sharedState.connect());
        // The stored passes seed the list once (the relay's next emission is skipped so they are
        // not delivered twice); the list's later changes are stored.
        Observable<OptionalValue<List<Pass2>>> observable = RxOperators.toOptional(this.repository.passes.map(PassMapper.INSTANCE))
                .flatMapObservable(stored -> {
                    // Seeds only when the repository has passes and the relay is still EMPTY.
                    // Otherwise the relay is followed from whatever value it currently holds.
                    if (stored.present && !stateRelay.getValue().present) {
                        stateRelay.accept((OptionalValue<List<Pass2>>) (OptionalValue) stored);
                        return stateRelay.skip(1);
                    }
                    return stateRelay;
                });
        PassesHolder repository = this.repository;
        // Only present lists reach the write-back. Each one is converted inside the block given to
        // repository.passes.observe.
        addDisposable(RxOperators.unwrapPresent(observable).subscribe(passes -> repository.passes.observe(() -> {
            List<Pass> stored = new ArrayList<>();
            for (Pass2 pass : passes) {
                Pass2.Schedule2 schedule = pass.location.schedule;
                // A pass with no fixed window stores a null Fixed.
                Pass.Schedule.Fixed fixed = schedule.fixed == null ? null : new Pass.Schedule.Fixed(schedule.fixed.startAt, schedule.fixed.endAt);
                List<Pass.DeviceReference> devices = new ArrayList<>();
                for (Pass2.DeviceReference device : pass.location.devices) {
                    devices.add(new Pass.DeviceReference(device.uuid));
                }
                stored.add(new Pass(pass.uuid, pass.name, pass.version, pass.isAdmin, pass.url, pass.urlId, pass.privateKey, pass.publicKey,
                        new Pass.LocationReference(pass.location.uuid, new Pass.Schedule(
                                schedule.type == Pass2.Schedule2.ScheduleType.FIXED ? Pass.Schedule.Type.FIXED : Pass.Schedule.Type.UNKNOWN, fixed), devices)));
            }
            return new Passes(stored);
        })));
    }
}
