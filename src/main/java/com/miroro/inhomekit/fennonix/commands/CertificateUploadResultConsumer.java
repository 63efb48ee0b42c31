package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;
import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.fennonix.FennoNix;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The three captured values change type with kind. Kind 0 reads them as CertificateUpload,
 * BleDriver and SingleEmitter; other kinds read them as ObservableEmitter, FirmwareUploadTask and
 * FennoNix.
 */
public final class CertificateUploadResultConsumer implements Consumer {
    // Selects which callback this instance dispatches to.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                // The element must be an Integer here and an Irrelevant in the default branch.
                CertificateUpload.onChunkRequested((CertificateUpload) this.first, (BleDriver) this.second, (SingleEmitter) this.third, (Integer) t);
                return;
            default:
                FirmwareUploadTask.onUploadResponse((ObservableEmitter) this.first, (FirmwareUploadTask) this.second, (FennoNix) this.third, (Irrelevant) t);
                return;
        }
    }

    public CertificateUploadResultConsumer(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
