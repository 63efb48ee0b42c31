/*
 * Drives a keypad firmware update and publishes its progress through Rx relays. It keeps the
 * session, progress tracker, downloader, scheduler, upload request, keypad info request and device
 * id it was built with. On start it starts the tracker and adds it to the controller's
 * disposables. It then combines each status message with the session's unlock stream and
 * switch-maps every pair through a selector step whose results feed a consumer; that subscription
 * is registered with addDisposable. The running relay starts as false and the state relay starts
 * empty.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.DfuRequest;
import app.di.ErrorOnlyResponse4;
import app.di.GetVersionInfoResponse;
import app.di.ProgressTracker;

import co.evmeto.client.task.DownloadKeypadDfuFromServer;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.UUID;

import kotlin.Pair;

import logging.Logger2;

public final class KeypadDfuHelper extends DisposableController {
    public final DeviceBoltViewModel session;

    public final ProgressTracker transfer;

    public final DownloadKeypadDfuFromServer downloader;

    public final Scheduler scheduler;

    public final DfuRequest dfuParams;

    public final RetryingRequest keypadInfo;

    public final UUID deviceId;

    /**
     * Has no initial value, so combineLatest emits nothing until a status is pushed here.
     */
    public final PublishRelay<OptionalValue<String>> statusRelay;

    /**
     * BehaviorRelay replays its latest value to new subscribers; it starts as FALSE.
     */
    public final BehaviorRelay<Boolean> running;

    /**
     * Latest update status, empty until a status is set.
     */
    public final BehaviorRelay<OptionalValue<KeypadDfuStatus>> stateRelay;

    /**
     * Snapshot of an update's download state, upload state, version response and error; neither
     * constructor checks them for null.
     */
    public static final class KeypadDfuStatus {
        public final DownloadKeypadDfuFromServer.DownloadState downloadInfo;

        public final DfuRequest.DfuState uploadInfo;

        public final GetVersionInfoResponse response;

        public final ErrorOnlyResponse4 error;

        // Default-argument form: bit 1 of mask clears uploadInfo; response and error are always null.
        public KeypadDfuStatus(DownloadKeypadDfuFromServer.DownloadState downloadInfo, DfuRequest.DfuState uploadInfo, GetVersionInfoResponse response, int mask) {
            // For example, mask 2 or 3 gives a null uploadInfo, while mask 0 or 1 keeps the value
            // passed in.
            uploadInfo = (mask & 2) != 0 ? null : uploadInfo;
            this.downloadInfo = downloadInfo;
            this.uploadInfo = uploadInfo;
            this.response = null;
            this.error = null;
        }

        public KeypadDfuStatus(DownloadKeypadDfuFromServer.DownloadState downloadInfo, DfuRequest.DfuState uploadInfo, GetVersionInfoResponse response, ErrorOnlyResponse4 error) {
            this.downloadInfo = downloadInfo;
            this.uploadInfo = uploadInfo;
            this.response = response;
            this.error = error;
        }
    }

    public KeypadDfuHelper(DeviceBoltViewModel session, ProgressTracker transfer, DownloadKeypadDfuFromServer downloader, Scheduler scheduler, DfuRequest dfuParams, RetryingRequest keypadInfo, UUID deviceId) {
        this.session = session;
        this.transfer = transfer;
        this.downloader = downloader;
        this.scheduler = scheduler;
        this.dfuParams = dfuParams;
        this.keypadInfo = keypadInfo;
        this.deviceId = deviceId;
        this.statusRelay = PublishRelay.create();
        this.running = BehaviorRelay.createDefault(Boolean.FALSE);
        this.stateRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY);
    }

    @Override
    public void start() {
        super.start();
        Logger2.tag("KeypadDfuHelper").debug("start called");
        ProgressTracker progressTracker = this.transfer;
        progressTracker.start();
        if (disposed) {
            disposables.isDisposed();
        }
        // Adding the tracker to disposables means disposing that composite also disposes the
        // tracker.
        disposables.add(progressTracker);

        PublishRelay<OptionalValue<String>> deviceStatusRelay = this.statusRelay;

        Logger2.tag("KeypadDfuHelper").debug("update started");

        // switchMapSingle drops a selector call still running when a new status/unlock pair
        // arrives, so only the newest pair's result reaches the consumer.
        addDisposable(Observable.combineLatest(deviceStatusRelay, this.session.getUnlockStream(), Pair::new).switchMapSingle(new SelectorMapper(this, 15)).subscribe(new SwitchConsumer(this, 10)));
    }
}
