/*
 * Forwards RxJava values to three handlers, picked by kind. Kinds 0 and 1 treat target as a
 * CreateTunnel and pass a write-complete signal. Other kinds treat target as a SingleEmitter and
 * pass an error to CertificateUpload.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class CreateTunnelEventConsumer implements Consumer {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                CreateTunnel.onFirstWriteComplete((CreateTunnel) this.target, (Irrelevant) t);
                return;
            case 1:
                CreateTunnel.onSecondWriteComplete((CreateTunnel) this.target, (Irrelevant) t);
                return;
            // The type of target depends on kind. If kind 2 is paired with a CreateTunnel target,
            // this cast throws ClassCastException.
            default:
                CertificateUpload.onInitError((SingleEmitter) this.target, (Throwable) t);
                return;
        }
    }

    /**
     * kind is not range-checked, so any value outside 0 and 1 behaves like 2.
     */
    public CreateTunnelEventConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
