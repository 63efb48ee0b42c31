/*
 * An RxJava Action that tells listeners an admin key exchange was interrupted by passing a fixed
 * message to the session's stringRelay, built once with a kind that is fixed for its lifetime.
 */
package app.core;

import app.di.FirmwareSession;

import io.reactivex.rxjava3.functions.Action;

import logging.Logger2;

/**
 * Kind 0 only reports the interruption to session.stringRelay. Any other kind also logs it under the
 * "deviceComms" tag first.
 */
public final class AdminKeyExchangeInterrupt implements Action {
    public final int kind;
    public final FirmwareSession session;

    public AdminKeyExchangeInterrupt(FirmwareSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        // Every kind except 0, negative values included, takes the default branch.
        switch (this.kind) {
            case 0:
                this.session.stringRelay.accept("Admin key exchange was interrupted.");
                return;
            default: {
                FirmwareSession session = this.session;
                Logger2.tag("deviceComms").info("Admin key exchange was interrupted");
                // Both branches relay the same text, so listeners cannot tell which kind ran.
                session.stringRelay.accept("Admin key exchange was interrupted.");
                return;
            }
        }
    }
}
