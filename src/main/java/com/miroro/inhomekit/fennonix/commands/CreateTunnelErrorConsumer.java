/*
 * Routes write errors from a CreateTunnel flow to one of two CreateTunnel handlers, picked by
 * kind. Both branches cast the value to Throwable and pass the same captured tunnel.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Consumer;

public final class CreateTunnelErrorConsumer implements Consumer {
    public final CreateTunnel tunnel;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                CreateTunnel.onFirstCommandWriteError(this.tunnel, (Throwable) t);
                return;
            // Kind 1, and any other kind that is not 0, reaches the general write-error handler.
            default:
                CreateTunnel.onWriteError(this.tunnel, (Throwable) t);
                return;
        }
    }

    public CreateTunnelErrorConsumer(CreateTunnel createTunnel, int i) {
        this.kind = i;
        this.tunnel = createTunnel;
    }
}
