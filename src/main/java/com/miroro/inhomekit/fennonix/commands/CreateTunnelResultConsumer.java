/*
 * Dispatches CreateTunnel results by kind. Kind 0 passes a write-complete signal to
 * onWriteComplete. Any other kind passes a Boolean to onResult with the same captured tunnel.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.functions.Consumer;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public final class CreateTunnelResultConsumer implements Consumer {
    public final CreateTunnel tunnel;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        switch (this.kind) {
            case 0:
                CreateTunnel.onWriteComplete(this.tunnel, (Irrelevant) t);
                return;
            // Kinds other than 0 need a Boolean value, while kind 0 takes a completion signal.
            default:
                CreateTunnel.onResult(this.tunnel, (Boolean) t);
                return;
        }
    }

    public CreateTunnelResultConsumer(CreateTunnel createTunnel, int i) {
        this.kind = i;
        this.tunnel = createTunnel;
    }
}
