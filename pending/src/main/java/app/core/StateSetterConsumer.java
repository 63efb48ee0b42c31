/*
 * Consumer of a subscription's Disposable that ignores the Disposable and sets the owner's
 * progress tracker stage: DOWNLOADING for kind 0, REBOOTING for any other kind.
 */
package app.core;

import app.di.ProgressTracker;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class StateSetterConsumer implements Consumer {
    public final DfuController owner;
    public final int kind;

    public StateSetterConsumer(DfuController dfuController, int i) {
        this.kind = i;
        this.owner = dfuController;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                Disposable downloadSubscription = (Disposable) t;
                DfuController this_doOnSubscribe = this.owner;
                this_doOnSubscribe.progressTracker.setStage(ProgressTracker.Stage.DOWNLOADING);
                break;
            // Every kind other than 0 lands here.
            default:
                Disposable rebootSubscription = (Disposable) t;
                DfuController rebootOwner = this.owner;
                rebootOwner.progressTracker.setStage(ProgressTracker.Stage.REBOOTING);
                break;
        }
    }
}
