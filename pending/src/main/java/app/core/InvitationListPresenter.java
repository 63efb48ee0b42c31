package app.core;

import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Publishes the invitation list without the hidden ids; sharedInvitations is built over the relay
 * with the given scheduler.
 */
public final class InvitationListPresenter extends DisposableController {

    public final MessagesHolder repository;
    public final BehaviorRelay<OptionalValue<List<DeviceEntry>>> invitations;
    public final Set<UUID> hiddenIds;
    public final ConnectableObservable<OptionalValue<List<DeviceEntry>>> sharedInvitations;

    public InvitationListPresenter(Scheduler scheduler, MessagesHolder repository) {
        super();
        this.repository = repository;
        this.invitations = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        this.sharedInvitations = RxOperators.publishOnReplay(invitations, scheduler);
        this.hiddenIds = new LinkedHashSet<>();
    }

    @Override
    public void start() {
        super.start();

        // connect starts the shared stream, and its Disposable joins the others so it ends with
        // them.
        addDisposable(sharedInvitations.connect());

        Observable flatMapped =
                RxOperators.unwrapPresent(RxOperators.toOptional(Maybe.defer(new InvitationOrSessionSupplier(repository, 0))).flatMapObservable(new FunctionDispatch(this, 8)));
        Disposable e = flatMapped.subscribe(new ActionConsumer(repository, 6));
        addDisposable(e);
    }

    /**
     * Drops entries whose id is in hiddenIds and always emits a new list on the calling thread.
     */
    public final void publishVisible(List<? extends DeviceEntry> deviceList) {
        BehaviorRelay<OptionalValue<List<DeviceEntry>>> optionalValueRelay = invitations;
        List<DeviceEntry> deviceList1 = new ArrayList<>();
        Iterator<? extends DeviceEntry> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            DeviceEntry entry = iterator.next();
            if (!hiddenIds.contains(entry.id)) {
                deviceList1.add(entry);
            }
        }
        // The list stays present even when every entry is hidden, so subscribers get an empty list
        // rather than EMPTY.
        optionalValueRelay.accept(new OptionalValue<>(deviceList1));
    }
}
