/*
 * Ignores the item it receives and acts by the step fixed at construction: step 0 sets the owner's
 * transfer stage to downloading, while any other step logs a debug line and pushes a one-item
 * stream of 1.0 into the transfer's source relay.
 */
package app.core;

import app.di.ProgressTracker;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger2;

public final class DfuProgressConsumer implements Consumer {
    public final int step;
    public final KeypadDfuHelper owner;

    public DfuProgressConsumer(KeypadDfuHelper helper, int step) {
        this.step = step;
        this.owner = helper;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.step) {
            case 0:
                this.owner.transfer.setStage(ProgressTracker.Stage.DOWNLOADING);
                return;
            default:
                Logger2.tag("KeypadDfuHelper").debug("do on success ");
                this.owner.transfer.sourceRelay.accept(Observable.just(Float.valueOf(1.0f)));
                return;
        }
    }
}
