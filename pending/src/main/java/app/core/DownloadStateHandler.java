/*
 * Two RxJava consumers over one DfuController's progress tracker, chosen by kind. Kind 0 takes a
 * Disposable, as an onSubscribe hook receives, and sets the tracker's stage to DOWNLOADING. Any
 * other kind, on a GetVersionInfoResponse, pushes a one-item stream of 1.0f into the tracker's
 * source relay.
 */
package app.core;

import app.di.GetVersionInfoResponse;
import app.di.ProgressTracker;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class DownloadStateHandler implements Consumer {
        public final int kind;
        public final DfuController owner;

        public DownloadStateHandler(DfuController firmwareUpdater, int i) {
            this.kind = i;
            this.owner = firmwareUpdater;
        }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DfuController firmwareUpdater = this.owner;
                Disposable disposable = (Disposable) obj;
                firmwareUpdater.progressTracker.setStage(ProgressTracker.Stage.DOWNLOADING);
                return;
            default:
                DfuController firmwareUpdater2 = this.owner;
                GetVersionInfoResponse getVersionInfoResponse = (GetVersionInfoResponse) obj;
                // A fixed 1.0f is emitted whatever the response holds, and the response's contents
                // are never read.
                firmwareUpdater2.progressTracker.sourceRelay.accept(Observable.just(Float.valueOf(1.0f)));
                return;
        }
    }
}
