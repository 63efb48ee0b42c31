/*
 * Passes firmware update progress and failures from a DirectFirmwareUploadTask to its
 * ObservableEmitter through static handlers. Only the constructor chosen sets kind. Emitter first
 * gives kind 0, for FirmwareUpdateStep values. Task first gives kind 1, for errors.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.fennonix.FirmwareUpdateStep;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class FirmwareStepConsumer implements Consumer {
    public final DirectFirmwareUploadTask task;
    public final ObservableEmitter emitter;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                DirectFirmwareUploadTask.onFirmwareUpdateStep(this.emitter, this.task, (FirmwareUpdateStep) t);
                return;
            // No other kind can occur here, since both constructors set kind to 0 or 1.
            default:
                DirectFirmwareUploadTask.onStepError(this.task, this.emitter, (Throwable) t);
                return;
        }
    }

    /**
     * Task before emitter gives kind 1, the error path. Swapping the arguments quietly switches to
     * the step handler instead.
     */
    public FirmwareStepConsumer(DirectFirmwareUploadTask directFirmwareUploadTask, ObservableEmitter observableEmitter) {
        this.kind = 1;
        this.task = directFirmwareUploadTask;
        this.emitter = observableEmitter;
    }

    public FirmwareStepConsumer(ObservableEmitter observableEmitter, DirectFirmwareUploadTask directFirmwareUploadTask) {
        this.kind = 0;
        this.emitter = observableEmitter;
        this.task = directFirmwareUploadTask;
    }
}
