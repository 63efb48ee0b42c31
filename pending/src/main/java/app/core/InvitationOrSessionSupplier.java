/*
 * A supplier with two jobs picked by kind. With kind 0, the owner is a MessagesHolder and its
 * invitation messages become a Maybe of DeviceEntry.Details. With any other kind, the owner is a
 * FirmwareSession and the result is a Single holding its pairing request; a new request is created
 * and announced on the session's relays when none can be reused. The owner is cast to whatever
 * type the kind calls for.
 */
package app.core;

import app.di.FirmwareSession;
import app.di.PersonName2;
import co.evmeto.database.data.PersonName;
import app.di.ShortVersion;
import app.di.UserRole2;


import android.os.SystemClock;

import co.evmeto.database.data.Messages;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class InvitationOrSessionSupplier implements Supplier {
    public final int kind;
    public final Object owner;

    public InvitationOrSessionSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Kind 0 supplies the invitation list, any other kind the current pairing request
        if (kind == 0) {
            return extractInvitations();
        } else {
            return extractSession();
        }
    }

    private Maybe extractInvitations() {
        MessagesHolder holder = (MessagesHolder) owner;
        // A null held value means no messages, and that gives Maybe.empty rather than an empty
        // list.
        OptionalValue value = holder.messages.getValue();
        Messages messages = (Messages) value.value;

        Maybe result = null;

        if (messages != null) {
            Iterable<Messages.InvitationMessage> invitations = messages.getInvitationMessages();
            // collectionSizeOrDefault sizes the list to the iterable's size, or 10 if the iterable
            // is not a Collection.
            List<DeviceEntry.Details> details = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(invitations, 10));
            for (Messages.InvitationMessage invitationMsg : invitations) {
                // The BLE name is used first and the device name is the fallback. checkNotNull
                // throws when both are null.
                String bleName = invitationMsg.getBleName() != null ? invitationMsg.getBleName() : invitationMsg.getDeviceName();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bleName);
                PersonName stored = invitationMsg.getInviter();
                // Copies the stored inviter's name parts into a PersonName2. The inviter itself is
                // not checked for null.
                PersonName2 inviter = new PersonName2(stored.getFirstName(), stored.getLastName(), stored.getPrefixes(), stored.getSuffixes(), stored.getAdditionalNames());
                DeviceEntry.Details details2 = new DeviceEntry.Details(invitationMsg.getStatus(), invitationMsg.getLocationName(), bleName, invitationMsg.getTimeZoneId(), inviter, invitationMsg.getInvitationUuid());
                details.add(details2);
            }
            result = Maybe.just(details);
        }

        return result != null ? result : Maybe.empty();
    }

    private Single<EncryptedRequest> extractSession() {
        FirmwareSession pairingSession = (FirmwareSession) owner;
        OptionalValue sessionVal = pairingSession.sessionRelay.getValue();
        // The pair's second element is the request. Only an UnkeyedRequest or a DualIdRequest is
        // reused; any other subtype, or null, leads to a new UnkeyedRequest.
        Pair pair = (Pair) sessionVal.value;

        EncryptedRequest request = null;

        if (pair != null) {
            EncryptedRequest req = (EncryptedRequest) pair.getSecond();

            if (req != null && (req instanceof EncryptedRequest.UnkeyedRequest
                    || req instanceof EncryptedRequest.DualIdRequest)) {
                request = req;
            }
        }

        if (request == null) {
            // The session's firmware short version must be set whenever no reusable request exists.
            ShortVersion device = pairingSession.getShortVersion();
            kotlin.jvm.internal.Intrinsics.checkNotNull(device);
            request = new EncryptedRequest.UnkeyedRequest(device);

            Long timeVal = SystemClock.elapsedRealtime();
            // getAndIncrement returns the counter and then advances it. For example, a counter at
            // 5 gives id 5 and is left at 6, so the four relay messages below share one id.
            long nextIdInt = pairingSession.timeCounter.getAndIncrement();
            Long counterVal = nextIdInt;

            // The request goes into sessionRelay first, so a later call finds it there and reuses
            // it instead of making another.
            pairingSession.sessionRelay.accept(new OptionalValue(new Pair(counterVal, request)));
            pairingSession.timeRelay.accept(new Pair(counterVal, timeVal));
            // A new request starts out with the NONE role.
            pairingSession.typeRelay.accept(new Pair(counterVal, UserRole2.NONE));
            // durationRelay receives the start time, the same value sent to timeRelay.
            pairingSession.durationRelay.accept(new Pair(counterVal, timeVal));
        }

        return Single.just(request);
    }

}
