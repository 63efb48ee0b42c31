/*
 * Passes upload outcomes for a DirectFirmwareUploadTask to one of three static handlers, picked by
 * kind. Each handler gets the same task and ObservableEmitter pair. The argument order of the two
 * constructors matters: the task-first, two-argument form always sets kind 0.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class FirmwareErrorConsumer implements Consumer {
    public final DirectFirmwareUploadTask task;
    public final ObservableEmitter emitter;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                DirectFirmwareUploadTask.onUploadError(this.task, this.emitter, (Throwable) t);
                return;
            case 1:
                // Handlers differ in argument order: the upload-error handler takes the task
                // first, this one takes the emitter first.
                DirectFirmwareUploadTask.onCommandError(this.emitter, this.task, (Throwable) t);
                return;
            default:
                // This branch receives a Pair, not a Throwable, so kind 2 must be used with a
                // stream of Pair values.
                DirectFirmwareUploadTask.onPairResult(this.emitter, this.task, (Pair) t);
                return;
        }
    }

    public FirmwareErrorConsumer(ObservableEmitter observableEmitter, DirectFirmwareUploadTask directFirmwareUploadTask, int i) {
        this.kind = i;
        this.emitter = observableEmitter;
        this.task = directFirmwareUploadTask;
    }

    /**
     * Putting task before emitter selects this constructor, which fixes kind at 0, the
     * upload-error handler.
     */
    public FirmwareErrorConsumer(DirectFirmwareUploadTask directFirmwareUploadTask, ObservableEmitter observableEmitter) {
        this.kind = 0;
        this.task = directFirmwareUploadTask;
        this.emitter = observableEmitter;
    }
}
