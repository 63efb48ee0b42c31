/*
 * Rx consumers bound to a FirmwareSession. Kind 0 clears the session relay to EMPTY and resets the
 * request-id counter to 1 on each connection-state item. Any other kind logs the item on the
 * deviceComms logger, prefixed with the device name in brackets.
 */
package app.core;

import app.di.ConnectionState3;
import app.di.FirmwareSession;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger2;

public final class StateConsumer implements Consumer {
    public final int kind;
    public final FirmwareSession session;

    public StateConsumer(FirmwareSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void accept(Object object) {
        switch(this.kind) {
            case 0: {
                FirmwareSession session = this.session;
                ConnectionState3 state = (ConnectionState3)object;
                BehaviorRelay relay = session.sessionRelay;
                // The state value is not inspected, so every emission resets the session, even a
                // repeat of the same state.
                relay.accept(OptionalValue.EMPTY);
                session.requestIdCounter.set(1);
                return;
            }
            default: {
                FirmwareSession session = this.session;
                Logger2.getLogger("deviceComms").log("[" + session.device.deviceName + "] " + object);
                return;
            }
        }
    }
}
