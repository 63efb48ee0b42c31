/*
 * One consumer handles three callbacks, picked by kind. Kinds 0 and 1 pass a Throwable to a
 * SingleEmitter handler in CertificateUpload or MultiPartDownload. Other kinds pass a Boolean
 * result to CreateTunnel.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

public final class EmitterErrorConsumer implements Consumer {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        switch (this.kind) {
            case 0:
                CertificateUpload.onChunkWriteError((SingleEmitter) this.target, (Throwable) t);
                return;
            case 1:
                MultiPartDownload.onConfigureError((SingleEmitter) this.target, (Throwable) t);
                return;
            // Only this branch reads target as a CreateTunnel, and it reads the value as a
            // Boolean, not a Throwable.
            default:
                CreateTunnel.onDeviceEcdhKeyReceived((CreateTunnel) this.target, (Boolean) t);
                return;
        }
    }

    /**
     * Nothing checks that target's type matches kind; a mismatch only shows up as a
     * ClassCastException in accept.
     */
    public EmitterErrorConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
