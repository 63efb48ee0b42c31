/*
 * Routes a Throwable from a CreateTunnel stream to one of two handlers, picked by kind. The tunnel
 * captured at construction is always the first argument.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Consumer;

public final class CreateTunnelTerminalConsumer implements Consumer {
    public final CreateTunnel tunnel;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                CreateTunnel.onSecondCommandWriteError(this.tunnel, (Throwable) t);
                return;
            // Kind 1 and every other value except 0 go to the tunnel error handler.
            default:
                CreateTunnel.onTunnelError(this.tunnel, (Throwable) t);
                return;
        }
    }

    public CreateTunnelTerminalConsumer(CreateTunnel createTunnel, int i) {
        this.kind = i;
        this.tunnel = createTunnel;
    }
}
