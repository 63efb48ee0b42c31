/*
 * Error consumer for a FirmwareSession that reports a failed session. It pushes -1 as the duration
 * and then the error's localized message on the error relay, both keyed by the captured session
 * id. Mode 0 does only that, and any other mode first logs the message under the deviceComms tag.
 */
package app.core;

import app.di.FirmwareSession;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class SessionErrorHandler implements Consumer {
        public final int mode;
        public final FirmwareSession session;
        public final Long sessionId;

        public SessionErrorHandler(FirmwareSession session, Long sessionId, int mode) {
            this.mode = mode;
            this.session = session;
            this.sessionId = sessionId;
        }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        FirmwareSession firmwareSession;
        Long l2;
        switch (this.mode) {
            case 0:
                firmwareSession = this.session;
                l2 = this.sessionId;
                // -1 takes the place of the elapsedRealtime reading that ActionConsumer5 kind 0
                // sends on success. The duration is sent before the error. getLocalizedMessage may
                // return null, so the message sent in the pair can be null.
                firmwareSession.durationRelay.accept(new Pair(l2, -1L));
                firmwareSession.errorRelay.accept(new Pair(l2, th.getLocalizedMessage()));
                return;
            default:
                firmwareSession = this.session;
                l2 = this.sessionId;
                timber.log.Timber.tag("deviceComms").e("session error " + th.getLocalizedMessage());
                firmwareSession.durationRelay.accept(new Pair(l2, -1L));
                firmwareSession.errorRelay.accept(new Pair(l2, th.getLocalizedMessage()));
                return;
        }
    }
}
