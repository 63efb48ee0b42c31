/*
 * Sends errors from tunnel setup to one of two CreateTunnel handlers, picked by kind. Both get the
 * CreateTunnel captured at construction.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Consumer;

public final class CreateTunnelFailureConsumer implements Consumer {
    public final CreateTunnel tunnel;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                CreateTunnel.onNotificationError(this.tunnel, (Throwable) t);
                return;
            // Kind 0 goes to the notification handler; kind 1 and every other value go to the
            // key-exchange handler.
            default:
                CreateTunnel.onEcdhExchangeError(this.tunnel, (Throwable) t);
                return;
        }
    }

    public CreateTunnelFailureConsumer(CreateTunnel createTunnel, int i) {
        this.kind = i;
        this.tunnel = createTunnel;
    }
}
