/*
 * Serves two unrelated callbacks through one three-slot consumer, picked by kind. Kind 0 reads the
 * slots as MultiPartDownload, BleDriver and SingleEmitter, and passes a requested part number.
 * Other kinds read them as ProvisioningTask, InHomePrivateKey and InHomeSharedSecret, and pass a
 * completion signal.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;
import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.crypto.InHomePrivateKey;
import com.miroro.inhomekit.crypto.InHomeSharedSecret;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public final class ProvisioningSecretConsumer implements Consumer {
    /**
     * The three slots have no fixed type; their meaning follows kind, and a mismatch fails at the
     * casts in accept.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        switch (this.kind) {
            case 0:
                MultiPartDownload.onPartRequested((MultiPartDownload) this.first, (BleDriver) this.second, (SingleEmitter) this.third, (Integer) t);
                return;
            default:
                ProvisioningTask.onUserHmacSigned((ProvisioningTask) this.first, (InHomePrivateKey) this.second, (InHomeSharedSecret) this.third, (Irrelevant) t);
                return;
        }
    }

    /**
     * The argument order must match the slot order the chosen kind expects in accept.
     */
    public ProvisioningSecretConsumer(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
