package app.core;

import app.di.DfuFileResponse;
import app.di.DfuUpdater;
import app.di.FirmwareVersion;
import app.di.KeypadFileResponse;
import app.di.KeypadUploader;
import app.di.KeypadVersionResponse;
import app.di.ServerUpdateResponse;
import app.di.FirmwareUploadProgressListener;
import app.di.Version;
import app.di.VersionInfo;
import app.di.VersionInfoResponse;

import co.evmeto.client.task.DownloadDfuFromServer;
import co.evmeto.client.task.DownloadKeypadDfuFromServer;

import extensions.Extensions;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 starts a firmware upload. Any other kind builds a keypad status. What first, second and
 * third hold depends on the kind.
 */
public final class DfuUploadMapper implements Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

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
                final FirmwareUpdater firmwareUpdater = (FirmwareUpdater) this.first;
                OptionalValue maybeValue = (OptionalValue) this.second;
                final OptionalValue maybeValue2 = (OptionalValue) this.third;
                final DownloadDfuFromServer.DownloadState downloadState = (DownloadDfuFromServer.DownloadState) p0;
                final VersionInfoResponse versionResponse = downloadState.versionResponse;
                // A null response gives null, which is not treated as failed. Only a response
                // carrying an error yields FALSE.
                final Boolean versionOk = versionResponse == null ? null : Boolean.valueOf(versionResponse.error == null);
                final Boolean notOk = Boolean.FALSE;
                boolean b2;
                // The upload runs only when neither response reports an error, no failure is
                // recorded, and at least one of the unpacked, zip or temp files exists.
                if (!Intrinsics.areEqual(versionOk, notOk)) {
                    final DfuFileResponse fileResponse = downloadState.fileResponse;
                    b2 = !Intrinsics.areEqual(fileResponse == null ? null : Boolean.valueOf(fileResponse.error == null), notOk)
                            && downloadState.failure == null
                            && (downloadState.unpackedFile != null || downloadState.zipFile != null || downloadState.tempFile != null);
                } else {
                    b2 = false;
                }
                Single single;
                if (b2) {
                    final DfuUpdater updater = firmwareUpdater.updater;
                    // When third is empty, any version held in second is ignored.
                    if (maybeValue2.empty) {
                        maybeValue = null;
                    }
                    VersionInfo versionInfo = null;
                    if (maybeValue != null) {
                        final FirmwareVersion firmwareVersion = (FirmwareVersion) maybeValue.value;
                        if (firmwareVersion != null) {
                            versionInfo = Extensions.toVersionInfo(firmwareVersion);
                        }
                    }
                    single = updater.upload(versionInfo == null
                            ? new VersionInfo(VersionInfo.Channel.RELEASE, VersionInfo.BuildType.RELEASE, VersionInfo.Flavor.RELEASE, new Date(),
                            new Version(1, 0, 0, 0)) : versionInfo, downloadState.unpackedFile, downloadState.zipFile, downloadState.tempFile, new FirmwareUploadProgressListener(firmwareUpdater))
                            .doOnSubscribe(new FirmwareUpdaterConsumer(firmwareUpdater, 12)).flatMap(new DfuWorkflowFunction(firmwareUpdater, downloadState, 5));
                } else {
                    // A failed or incomplete download skips the upload and returns only the
                    // download state.
                    single = Single.just(new FirmwareUpdater.UpdateInfo(downloadState, null, null));
                }
                return single;
            }
            default: {
                final DownloadKeypadDfuFromServer.DownloadState downloadState = (DownloadKeypadDfuFromServer.DownloadState) this.first;
                final KeypadUploader.UploadResult upload = (KeypadUploader.UploadResult) this.second;
                final KeypadVersionResponse versionResponse = (KeypadVersionResponse) this.third;
                final ServerUpdateResponse serverResponse = (ServerUpdateResponse) p0;
                final Logger2.Logger3 logger = Logger2.tag("KeypadDfuHelper");
                final StringBuilder builder = new StringBuilder().append("Returning with result ");
                final VersionInfoResponse versionInfoResponse = downloadState.versionResponse;
                final Boolean versionOk = versionInfoResponse == null ? null : Boolean.valueOf(versionInfoResponse.error == null);
                final Boolean notOk = Boolean.FALSE;
                boolean succeeded = true;
                // This applies the same success rule as kind 0, but the result is only logged.
                if (!Intrinsics.areEqual(versionOk, notOk)) {
                    final KeypadFileResponse fileResponse = downloadState.fileResponse;
                    if (Intrinsics.areEqual(fileResponse != null ? Boolean.valueOf(fileResponse.error == null) : null, notOk) || downloadState.failure != null
                            || downloadState.unpackedFile == null && downloadState.zipFile == null && downloadState.tempFile == null) {
                        succeeded = false;
                    }
                } else {
                    succeeded = false;
                }
                // upload and versionResponse must be non-null here, or building the log line
                // throws.
                logger.debug(builder.append(succeeded).append("  upload ").append(upload.status()).append(" versionInfo ").append(versionResponse.versionInfo)
                        .append(" updateServerResponse ").append(serverResponse.value).toString());
                // The status is returned even when succeeded is false.
                return Single.just(new KeypadDfuHelper.KeypadDfuStatus(downloadState, upload, versionResponse, serverResponse));
            }
        }
    }
}
