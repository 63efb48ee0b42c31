/*
 * Records session events for one session id on a FirmwareSession, with kind choosing the branch.
 * Kind 0 stamps the id with SystemClock.elapsedRealtime on timeRelay and tags it USER on
 * typeRelay. Kind 1 stores (id, request) as a present optional in sessionRelay and stamps the id
 * on durationRelay. Any other kind, including the 2 set by the two-argument constructor, logs the
 * id under "deviceComms" and then does the same as kind 1.
 */
package app.core;

import app.di.FirmwareSession;
import app.di.UserRole2;

import android.os.SystemClock;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class SessionUpdateConsumer implements Consumer {

    public final int kind;
    public final FirmwareSession owner;
    public final Long sessionId;

    public SessionUpdateConsumer(FirmwareSession firmwareSession, Long l, int i) {
        kind = i;
        owner = firmwareSession;
        sessionId = l;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                FirmwareSession firmwareSession = owner;
                Long l = sessionId;
                Disposable disposable = (Disposable) obj;
                PublishRelay publishRelay = firmwareSession.timeRelay;
                // elapsedRealtime counts milliseconds since boot, including deep sleep, so
                // differences between these stamps are unaffected by wall-clock changes.
                publishRelay.accept(new Pair(l, Long.valueOf(SystemClock.elapsedRealtime())));
                PublishRelay publishRelay2 = firmwareSession.typeRelay;
                UserRole2 userRole = UserRole2.USER;
                publishRelay2.accept(new Pair(l, userRole));
                return;
            case 1:
                FirmwareSession firmwareSession2 = owner;
                Long l2 = sessionId;
                EncryptedRequest.SingleIdRequest singleIdRequest = (EncryptedRequest.SingleIdRequest) obj;
                BehaviorRelay behaviorRelay = firmwareSession2.sessionRelay;
                OptionalValue optionalValue = OptionalValue.EMPTY;
                // sessionRelay is a BehaviorRelay, so the latest (id, request) pair is replayed to
                // later subscribers; the durationRelay stamp that follows reaches only current
                // subscribers.
                behaviorRelay.accept(new OptionalValue(new Pair(l2, singleIdRequest)));
                PublishRelay publishRelay3 = firmwareSession2.durationRelay;
                publishRelay3.accept(new Pair(l2, Long.valueOf(SystemClock.elapsedRealtime())));
                return;
            default:
                Long l3 = sessionId;
                FirmwareSession firmwareSession3 = owner;
                EncryptedRequest.SingleIdRequest singleIdRequest2 = (EncryptedRequest.SingleIdRequest) obj;
                Logger.tag("deviceComms").debug(Intrinsics.stringPlus("session id  ", l3));
                BehaviorRelay behaviorRelay2 = firmwareSession3.sessionRelay;
                OptionalValue optionalValue2 = OptionalValue.EMPTY;
                behaviorRelay2.accept(new OptionalValue(new Pair(l3, singleIdRequest2)));
                PublishRelay publishRelay4 = firmwareSession3.durationRelay;
                publishRelay4.accept(new Pair(l3, Long.valueOf(SystemClock.elapsedRealtime())));
                return;
        }
    }

    /**
     * Fixes kind at 2, so accept takes the logging branch.
     */
    public SessionUpdateConsumer(Long l, FirmwareSession firmwareSession) {
        kind = 2;
        sessionId = l;
        owner = firmwareSession;
    }
}
