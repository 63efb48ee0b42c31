/*
 * A Consumer that reports the progress of one FirmwareSession request onto the session's relays,
 * using the stored id. Kind 0 expects the Disposable handed over at subscription and records a
 * start time and the ADMIN role. Any other kind expects a Throwable and records a failure. Every
 * message is a Pair led by the same id, so a listener can match up the events of one request.
 */
package app.core;

import app.di.FirmwareSession;
import app.di.UserRole2;

import android.os.SystemClock;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class TimestampConsumer implements Consumer {

    public final int kind;

    public final FirmwareSession presenter;

    /**
     * Despite its name, this value is used only as the id that leads every Pair. It is not used as
     * a time.
     */
    public final Long timestamp;

    public TimestampConsumer(final FirmwareSession presenter, final Long timestamp, final int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
        this.timestamp = timestamp;
    }

    @Override
    public final void accept(final Object object) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Subscribed: record the start time and the admin role
                FirmwareSession session = this.presenter;
                Long id = this.timestamp;
                Disposable disposable = (Disposable) object;
                PublishRelay startedAtRelay = session.timeRelay;
                // elapsedRealtime counts from boot, including sleep, so changes to the wall clock
                // do not move it.
                Long now = SystemClock.elapsedRealtime();
                startedAtRelay.accept(new Pair<>(id, now));
                PublishRelay roleRelay = session.typeRelay;
                UserRole2 role = UserRole2.ADMIN;
                roleRelay.accept(new Pair<>(id, role));
                return;
            }
            default: {
                // Failed: record -1 as duration and the error message
                FirmwareSession session = this.presenter;
                Long id = this.timestamp;
                Throwable error = (Throwable) object;
                PublishRelay durationRelay = session.durationRelay;
                // -1 takes the place of a duration to mark failure. On other paths, durationRelay
                // is sent a real time.
                Long failed = -1L;
                durationRelay.accept(new Pair<>(id, failed));
                PublishRelay errorRelay = session.errorRelay;
                // getLocalizedMessage may return null, so the error Pair can carry a null message.
                String localizedMessage = error.getLocalizedMessage();
                errorRelay.accept(new Pair<>(id, localizedMessage));
                return;
            }
        }
    }
}
