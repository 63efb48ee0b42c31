package app.core

import android.content.res.Resources
import app.di.DeviceBoltViewModel
import app.di.DfuUpdater
import app.di.GetVersionInfoResponse
import app.di.ProgressTracker
import app.di.TargetVersionInfo
import app.di.unwrapPresent
import co.evmeto.client.task.DownloadDfuFromServer
import co.evmeto.sdk.ZalveRenResult
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Cancellable
import java.util.UUID

/**
 * The lock's firmware update (`ZalveRenDevice.updateFirmware`, which names it `DfuHelper`): each
 * request downloads and unpacks the lock's DFU archive, then uploads it through [dfuUpdater], and
 * reports the stages, the progress and one result to the request's callbacks.
 */
class DfuController(
    @JvmField val progressTracker: ProgressTracker,
    @JvmField val downloadDfuFromServer: DownloadDfuFromServer,
    @JvmField val scheduler: Scheduler,
    @JvmField val resources: Resources,
    @JvmField val dfuRepository: DeviceBoltViewModel,
    @JvmField val dfuUpdater: DfuUpdater,
) : DisposableController() {

    /** One update: the archive's address and the caller's progress, stage and result callbacks. */
    class DfuCallbacks(
        @JvmField val firmwareVersion: String?,
        @JvmField val progressCallback: (Float) -> Unit,
        @JvmField val onProgress: (String) -> Unit,
        @JvmField val onResult: (ZalveRenResult<Unit>) -> Unit,
    )

    /** The download and, when it ran, the upload's result and the version the lock then gave. */
    class DfuParams @JvmOverloads constructor(
        @JvmField val download: DownloadDfuFromServer.DownloadState,
        @JvmField val result: DfuUpdater.UpdateResult?,
        @JvmField val versionInfo: GetVersionInfoResponse? = null,
    )

    @JvmField
    val updateRequests: PublishRelay<DfuCallbacks> = PublishRelay.create()

    /** Told of a failed run before its parameters are published (EventConsumer 11). */
    fun interface FailureListener { fun onFailure() }

    @JvmField
    var failureListener = FailureListener { }

    /** The last run's parameters, failed or not (EventConsumer 11). */
    @JvmField
    val state: BehaviorRelay<OptionalValue<DfuParams>> = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<DfuParams>)

    /** True while a download and upload run (DispatchFunction2 8 raises and lowers it). */
    @JvmField
    val busy: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** Ends the run's stage, so progress arriving after the result is dropped. */
    @JvmField
    val cancelable = Cancellable { progressTracker.setStage(null) }

    override fun start() {
        super.start()
        progressTracker.start()
        addDisposable(progressTracker)
        val runDisposables = CompositeDisposable()
        addDisposable(runDisposables)
        val deviceIds: Observable<UUID> = dfuRepository.bleManager.deviceIds.unwrapPresent()
        val targetVersions: Observable<OptionalValue<TargetVersionInfo>> = dfuRepository.detailStream
        // A newer request replaces the running one, whose caller gets Canceled.
        addDisposable(
            updateRequests
                .switchMapSingle { callbacks ->
                    Observable.combineLatest(deviceIds, targetVersions) { id, target -> Triple(callbacks, id, target) }
                        .firstOrError()
                        .flatMap(DfuWorkflowFunction(this, runDisposables, 4) as io.reactivex.rxjava3.functions.Function<Any, Single<Any>>)
                }
                .subscribe(DispatchConsumer2(this, runDisposables, 1))
        )
    }
}
