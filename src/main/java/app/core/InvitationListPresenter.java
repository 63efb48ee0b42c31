/*
 * Keeps an observable list of invitation entries in step with the messages held by a
 * MessagesHolder. When start runs, the shared replaying view is connected. The held invitations
 * are turned into DeviceEntry.Details and published once through publishVisible if the list is
 * still empty, and every later list value is turned back into InvitationMessage records and stored
 * in the holder. publishVisible drops entries whose ids are in hiddenIds before it publishes.
 */
package app.core;

import app.di.PersonName2;
import app.di.RxOperators;

import co.evmeto.database.data.Messages;
import co.evmeto.database.data.PersonName;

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

public final class InvitationListPresenter extends DisposableController {

    public final MessagesHolder repository;
    public final BehaviorRelay<OptionalValue<List<DeviceEntry>>> invitations;
    /**
     * A LinkedHashSet keeps insertion order. It is read on every publishVisible call, so adding an
     * id affects only the lists published after that.
     */
    public final Set<UUID> hiddenIds;
    public final ConnectableObservable<OptionalValue<List<DeviceEntry>>> sharedInvitations;

    public InvitationListPresenter(Scheduler scheduler, MessagesHolder repository) {
        super();
        this.repository = repository;
        this.invitations = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        // The shared view is built from the relay on the given scheduler and emits nothing until
        // start connects it.
        this.sharedInvitations = RxOperators.publishOnReplay(invitations, scheduler);
        this.hiddenIds = new LinkedHashSet<>();
    }

    @Override
    public void start() {
        super.start();

        addDisposable(sharedInvitations.connect());

        // The held invitations (none while no messages are held) seed the list once; the list's
        // later changes are written back to the holder.
        Observable<OptionalValue<List<DeviceEntry>>> flatMapped = RxOperators.toOptional(Maybe.defer(() -> {
            // Maybe.defer reads the holder when the chain is subscribed in start, not when the
            // presenter is constructed.
            Messages messages = repository.messages.getValue().value;
            if (messages == null) {
                return Maybe.<List<DeviceEntry>>empty();
            }
            List<DeviceEntry> details = new ArrayList<>();
            for (Messages.InvitationMessage message : messages.getInvitationMessages()) {
                // No null check follows here, so when both names are null the entry is given a
                // null name.
                String bleName = message.getBleName() != null ? message.getBleName() : message.getDeviceName();
                PersonName inviter = message.getInviter();
                details.add(new DeviceEntry.Details(message.getStatus(), message.getLocationName(), bleName, message.getTimeZoneId(),
                        new PersonName2(inviter.getFirstName(), inviter.getLastName(), inviter.getPrefixes(), inviter.getSuffixes(), inviter.getAdditionalNames()),
                        message.getInvitationUuid()));
            }
            return Maybe.just(details);
        })).flatMapObservable(stored -> {
            // The seed is published only when the holder had messages and the list is still EMPTY.
            // skip(1) then drops the relay's replay of that seed, so it is not written straight
            // back. In every other case the relay's current value flows through: the EMPTY
            // default, or a list that already exists.
            if (stored.present && !invitations.getValue().present) {
                publishVisible(stored.value);
                return invitations.skip(1);
            }
            return invitations;
        });
        // unwrapPresent drops EMPTY, so nothing is written back while no list exists.
        Disposable e = RxOperators.unwrapPresent(flatMapped).subscribe(entries -> {
            List<Messages.InvitationMessage> messages = new ArrayList<>();
            for (DeviceEntry entry : entries) {
                // Each entry is cast to Details, so a list holding any other DeviceEntry subtype
                // throws ClassCastException here.
                DeviceEntry.Details details = (DeviceEntry.Details) entry;
                PersonName2 inviter = details.getConfig();
                messages.add(new Messages.InvitationMessage(details.getId(), details.getPriority(), details.getName(), details.getLabel(), null,
                        details.getSummary(), new PersonName(inviter.firstName, inviter.lastName, inviter.prefixes, inviter.suffixes, inviter.additionalNames)));
            }
            // The whole Messages value is rebuilt from the visible list, so hidden entries are not
            // part of what gets stored.
            repository.messages.accept(new OptionalValue<>(new Messages(messages)));
        });
        addDisposable(e);
    }

    public final void publishVisible(List<? extends DeviceEntry> deviceList) {
        BehaviorRelay<OptionalValue<List<DeviceEntry>>> optionalValueRelay = invitations;
        List<DeviceEntry> deviceList1 = new ArrayList<>();
        Iterator<? extends DeviceEntry> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            DeviceEntry entry = iterator.next();
            // Entries are matched to hiddenIds by their UUID id.
            if (!hiddenIds.contains(entry.getId())) {
                deviceList1.add(entry);
            }
        }
        // A new list is published on every call, even when nothing was filtered out, so
        // subscribers and the write-back always receive it.
        optionalValueRelay.accept(new OptionalValue<>(deviceList1));
    }
}
