/*
 * An RxJava function whose work is chosen by kind, with three Object fields holding captured
 * values whose types depend on that kind. Kind 0 takes the state of a lock firmware download and
 * checks whether it succeeded. If it did, it starts the DfuUpdater upload; if not, it emits
 * DfuParams with the state and a null second value. Any other kind logs the outcome of a keypad
 * download and emits a KeypadDfuStatus built from the download state, the upload state, the
 * version response and the server response. Both branches return a Single.
 */
package app.core;

import app.di.DfuUpdater;
import app.di.FirmwareInfo2;
import app.di.TargetVersionInfo;
import app.di.DfuRequest;
import app.di.ErrorOnlyResponse4;
import app.di.FileInfo;
import app.di.FileOperationResult;
import app.di.FileResult;
import app.di.GetVersionInfoResponse;
import app.di.UploadProgressListener;
import app.di.Version;

import co.evmeto.client.task.DownloadDfuFromServer;
import co.evmeto.client.task.DownloadKeypadDfuFromServer;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class DfuUploadMapper implements Function {
    /**
     * 0 selects the lock firmware branch; any other value selects the keypad branch. It also
     * decides which casts apply performs on the three Object fields.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is the last argument here. The Object arguments must match the casts apply makes for
     * that kind, or apply throws ClassCastException.
     */
    public DfuUploadMapper(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(final Object p0) {
        switch (this.kind) {
            case 0: {
                final DfuController firmwareUpdater = (DfuController) this.first;
                OptionalValue maybeValue = (OptionalValue) this.second;
                final OptionalValue maybeValue2 = (OptionalValue) this.third;
                final DownloadDfuFromServer.DownloadState downloadState = (DownloadDfuFromServer.DownloadState) p0;
                final FileInfo versionResponse = downloadState.getResponse();
                // null when there is no response, true when the response has no error, false
                // otherwise. Only an explicit false fails the check, so a missing response doesn't
                // block the upload.
                final Boolean versionOk = versionResponse == null ? null : Boolean.valueOf(versionResponse.error == null);
                final Boolean notOk = Boolean.FALSE;
                boolean b2;
                // areEqual is null-tolerant, so a null versionOk counts as "not false" and the
                // status is checked next.
                if (!Intrinsics.areEqual(versionOk, notOk)) {
                    final FileResult fileResponse = downloadState.getStatus();
                    // Success needs three things: a status that is not explicitly failed, no
                    // download error, and at least one of the three files. For example, no
                    // response, no status, no error and only a zip file gives true.
                    b2 = !Intrinsics.areEqual(fileResponse == null ? null : Boolean.valueOf(fileResponse.error == null), notOk)
                            && downloadState.getError() == null
                            && (downloadState.getUnpackedFile() != null || downloadState.getZipFile() != null || downloadState.getTempFile() != null);
                } else {
                    b2 = false;
                }
                Single single;
                if (b2) {
                    final DfuUpdater updater = firmwareUpdater.dfuUpdater;
                    // When the optional in the third field is empty, the target version in the
                    // second is ignored and the default info below is used.
                    if (!maybeValue2.present) {
                        maybeValue = null;
                    }
                    FirmwareInfo2 versionInfo = null;
                    if (maybeValue != null) {
                        final TargetVersionInfo target = (TargetVersionInfo) maybeValue.value;
                        if (target != null) {
                            // Copies the target's build config, phase, type, update time and
                            // version into the info the updater takes.
                            versionInfo = new FirmwareInfo2(target.buildConfig, target.buildPhase, target.buildType, target.updatedAt, target.version);
                        }
                    }
                    single = updater.update(versionInfo == null
                            ? new FirmwareInfo2(FirmwareInfo2.BuildConfigType.RELEASE, FirmwareInfo2.BuildPhaseType.RELEASE, FirmwareInfo2.BuildTypeKind.RELEASE, new Date(),
                            new Version(1, 0, 0, 0)) : versionInfo, downloadState.getUnpackedFile(), downloadState.getZipFile(), downloadState.getTempFile(), new UploadProgressListener(firmwareUpdater))
                            .doOnSubscribe(new SwitchConsumer(firmwareUpdater, 5)).flatMap(new DfuWorkflowFunction(firmwareUpdater, downloadState, 5));
                } else {
                    // A failed download skips the upload entirely and passes the state on with a
                    // null second value.
                    single = Single.just(new DfuController.DfuParams(downloadState, null));
                }
                return single;
            }
            default: {
                final DownloadKeypadDfuFromServer.DownloadState downloadState = (DownloadKeypadDfuFromServer.DownloadState) this.first;
                final DfuRequest.DfuState upload = (DfuRequest.DfuState) this.second;
                final GetVersionInfoResponse versionResponse = (GetVersionInfoResponse) this.third;
                final ErrorOnlyResponse4 serverResponse = (ErrorOnlyResponse4) p0;
                final Logger2.Logger3 logger = Logger2.tag("KeypadDfuHelper");
                final StringBuilder builder = new StringBuilder().append("Returning with result ");
                final FileInfo versionInfoResponse = downloadState.getResponse();
                final Boolean versionOk = versionInfoResponse == null ? null : Boolean.valueOf(versionInfoResponse.error == null);
                final Boolean notOk = Boolean.FALSE;
                // Uses the same success rules as kind 0, written as their negation. The flag only
                // feeds the log line below.
                boolean succeeded = true;
                if (!Intrinsics.areEqual(versionOk, notOk)) {
                    final FileOperationResult fileResponse = downloadState.getStatus();
                    if (Intrinsics.areEqual(fileResponse != null ? Boolean.valueOf(fileResponse.error == null) : null, notOk) || downloadState.getError() != null
                            || downloadState.getUnpackedFile() == null && downloadState.getZipFile() == null && downloadState.getTempFile() == null) {
                        succeeded = false;
                    }
                } else {
                    succeeded = false;
                }
                // versionResponse and serverResponse must be non-null, or building this message
                // throws.
                logger.debug(builder.append(succeeded).append("  upload ").append(upload.getStatus()).append(" versionInfo ").append(versionResponse.appVersion)
                        .append(" updateServerResponse ").append(serverResponse.errorType).toString());
                // The status carries all four inputs unchanged, whether or not the download
                // succeeded.
                return Single.just(new KeypadDfuHelper.KeypadDfuStatus(downloadState, upload, versionResponse, serverResponse));
            }
        }
    }
}
