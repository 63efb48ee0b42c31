/*
 * Sends one RxJava value to one of two static handlers, picked by kind. With kind 0, target is a
 * CertificateUpload and the value is a write-complete signal. With any other kind, target is a
 * SingleEmitter and the value is an error passed to MultiPartDownload.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class CertificateUploadConsumer implements Consumer {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                CertificateUpload.onWriteComplete((CertificateUpload) this.target, (Irrelevant) t);
                return;
            // Every kind except 0 ends up here, so target must be a SingleEmitter or this cast
            // throws ClassCastException.
            default:
                MultiPartDownload.onDownloadError((SingleEmitter) this.target, (Throwable) t);
                return;
        }
    }

    public CertificateUploadConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
