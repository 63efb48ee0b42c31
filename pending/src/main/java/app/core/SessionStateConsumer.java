/*
 * Reports session lifecycle events to relays on a FirmwareSession, each keyed by the session id.
 * The mode fixed at construction decides whether accept treats its argument as a failure or as a
 * new subscription.
 */
package app.core;

import app.di.FirmwareSession;
import app.di.UserRole2;

import android.os.SystemClock;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class SessionStateConsumer implements Consumer {
    public final int mode;
    public final FirmwareSession owner;
    public final Long sessionId;
    public SessionStateConsumer(FirmwareSession owner, Long sessionId, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object any) {
        switch (this.mode) {
            // Mode 0 handles a failure: it publishes -1 as the duration and then the throwable's
            // localized message, which may be null.
            case 0: {
                Throwable throwable = (Throwable) any;

                owner.durationRelay.accept(new Pair<>(sessionId, Long.valueOf(-1L)));
                owner.errorRelay.accept(new Pair<>(sessionId, throwable.getLocalizedMessage()));
                return;
            }

            // Any other mode casts the argument to the Disposable of a new subscription. It
            // records the start time from elapsedRealtime, which keeps counting through deep sleep
            // and ignores wall-clock changes, and then publishes the ADMIN role.
            default: {
                Disposable disposable = (Disposable) any;

                owner.timeRelay.accept(new Pair<>(sessionId, Long.valueOf(SystemClock.elapsedRealtime())));
                UserRole2 userRole = UserRole2.ADMIN;
                owner.typeRelay.accept(new Pair<>(sessionId, userRole));
            }
        }
    }

}
