/*
 * A Consumer with two modes, set by the constructor that was used. Kind 0 ignores its input and
 * reports the stored operation status, with elapsed time, to the session's bleStore. Kind 1 takes
 * a DfuParams result and works out three things: overall success, whether the target version was
 * required, and error details from the download, upload and version steps. It passes these to the
 * status tracker's listener through onSyncState. In both modes, elapsed time is elapsedRealtime
 * minus startTimeMs, narrowed to int.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.di.DeviceSession;
import app.di.FileInfo;
import app.di.FileResult;
import app.di.GetVersionInfoResponse;
import app.di.HardwareFamily;
import app.di.OperationStatus;
import app.di.ShortVersion;
import app.di.TargetVersionInfo;
import app.di.UploadDfuResponse;
import app.di.DfuUpdater;
import app.di.Version;
import app.di.FirmwareInfo2;

import android.os.SystemClock;

import co.evmeto.client.task.DownloadDfuFromServer;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

/**
 * For kind 0, third is the optional Integer given to logOperation; for kind 1 it is the second
 * OptionalValue.
 */
public final class ResultConsumer implements Consumer {
    // 0 reports an operation status, anything else a DFU result
    public final int kind;
    /**
     * Holds a DeviceSession for kind 0 and a DfuController for kind 1.
     */
    public final Object first;
    /**
     * Holds an OperationStatus for kind 0 and the first OptionalValue, which carries target
     * version info, for kind 1.
     */
    public final Object second;
    public final long startTimeMs;
    public final HardwareFamily client;
    public final FirmwareInfo2 request;
    public final Object third;

    public ResultConsumer(DeviceSession deviceSession, OperationStatus operationStatus, long startTimeMs, HardwareFamily deviceHardwareFamily, FirmwareInfo2 versionInfo2, Integer num) {
        this.kind = 0;
        this.first = deviceSession;
        this.second = operationStatus;
        this.startTimeMs = startTimeMs;
        this.client = deviceHardwareFamily;
        this.request = versionInfo2;
        this.third = num;
    }

    public ResultConsumer(DfuController firmwareUpdater, OptionalValue maybeValue, OptionalValue maybeValue2,
            long startTimeMs, HardwareFamily deviceHardwareFamily, FirmwareInfo2 versionInfo2) {
        this.kind = 1;
        this.first = firmwareUpdater;
        this.second = maybeValue;
        this.third = maybeValue2;
        this.startTimeMs = startTimeMs;
        this.client = deviceHardwareFamily;
        this.request = versionInfo2;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.kind) {
            case 0: {
                DeviceSession deviceSession = (DeviceSession) this.first;
                OperationStatus operationStatus = (OperationStatus) this.second;
                long startTime = this.startTimeMs;
                HardwareFamily deviceHardwareFamily = this.client;
                FirmwareInfo2 versionInfo2 = this.request;
                Integer num = (Integer) this.third;
                // The elapsed time is narrowed to int the same way in both modes. For example, a
                // start of 2000 and a current value of 2750 report 750.
                deviceSession.bleStore.onPeerUpdate(operationStatus, (int) (SystemClock.elapsedRealtime() - startTime), deviceHardwareFamily, versionInfo2, num);
                break;
            }
            default: {
                DfuController firmwareUpdater = (DfuController) this.first;
                OptionalValue maybeValue = (OptionalValue) this.second;
                OptionalValue maybeValue2 = (OptionalValue) this.third;
                long startTime = this.startTimeMs;
                HardwareFamily deviceHardwareFamily = this.client;
                FirmwareInfo2 versionInfo2 = this.request;
                DfuController.DfuParams updateInfo = (DfuController.DfuParams) obj;
                EventListener eventListener = firmwareUpdater.dfuRepository.statusTracker.getListener();
                DownloadDfuFromServer.DownloadState downloadState = updateInfo.download;
                FileInfo fileInfo = downloadState.getResponse();
                UploadDfuResponse.DfuError uploadFailure = null;
                // This value has three states: null when there is no response, TRUE when the
                // response has no error, and FALSE when it has one. Because only FALSE fails the
                // download, a missing response does not block the checks that follow.
                Boolean valueOf = fileInfo == null ? null : Boolean.valueOf(fileInfo.error == null);
                Boolean valueOf2 = Boolean.FALSE;
                boolean downloaded;
                if (Intrinsics.areEqual(valueOf, valueOf2)) {
                    downloaded = false;
                } else {
                    FileResult fileResult = downloadState.getStatus();
                    // The download counts as done only when three things hold. The status must not
                    // report an explicit error, the state must have no error, and at least one of
                    // the unpacked, zip or temp files must exist.
                    downloaded = !Intrinsics.areEqual(fileResult == null ? null : Boolean.valueOf(fileResult.error == null), valueOf2) && downloadState.getError() == null && (downloadState.getUnpackedFile() != null || downloadState.getZipFile() != null || downloadState.getTempFile() != null);
                }
                boolean succeeded = false;
                if (downloaded) {
                    DfuUpdater.UpdateResult updateResult = updateInfo.result;
                    Boolean updateSucceeded;
                    if (updateResult == null) {
                        updateSucceeded = null;
                    } else {
                        boolean uploaded = false;
                        // The upload succeeds only when the device errorType is null and none of
                        // application, bootloader or softDevice carries an error. A part that is
                        // absent is not a failure. For example, no application, a clean bootloader
                        // and a softDevice with an error gives false.
                        if (updateResult.device.errorType == null) {
                            UploadDfuResponse uploadDfuResponse = updateResult.application;
                            if (!Intrinsics.areEqual(uploadDfuResponse == null ? null : Boolean.valueOf(uploadDfuResponse.error == null), valueOf2)) {
                                UploadDfuResponse uploadDfuResponse2 = updateResult.bootloader;
                                if (!Intrinsics.areEqual(uploadDfuResponse2 == null ? null : Boolean.valueOf(uploadDfuResponse2.error == null), valueOf2)) {
                                    UploadDfuResponse uploadDfuResponse3 = updateResult.softDevice;
                                    uploaded = !Intrinsics.areEqual(uploadDfuResponse3 == null ? null : Boolean.valueOf(uploadDfuResponse3.error == null), valueOf2);
                                }
                            }
                        }
                        updateSucceeded = uploaded;
                    }
                    if (Intrinsics.areEqual(updateSucceeded, Boolean.TRUE)) {
                        GetVersionInfoResponse getVersionInfoResponse = updateInfo.versionInfo;
                        // This check compares with TRUE, so version info that is missing counts as
                        // failure, unlike the download and upload parts. succeeded is therefore
                        // true only when download, upload and version info all pass.
                        if (Intrinsics.areEqual(getVersionInfoResponse == null ? null : Boolean.valueOf(getVersionInfoResponse.errorType == null), Boolean.TRUE)) {
                            succeeded = true;
                        }
                    }
                }
                // Target info is read from maybeValue only when maybeValue2 is empty. isRequired
                // is true only when that info exists and its isRequired is TRUE; absence or null
                // gives false.
                OptionalValue current = !maybeValue2.present ? maybeValue : null;
                Boolean required;
                TargetVersionInfo currentInfo;
                if (current != null && (currentInfo = (TargetVersionInfo) current.value) != null) {
                    required = currentInfo.isRequired;
                } else {
                    required = null;
                }
                boolean isRequired = Intrinsics.areEqual(required, Boolean.TRUE);
                boolean present = maybeValue2.present;
                int elapsed = (int) (SystemClock.elapsedRealtime() - startTime);
                // This is the same rule as above. Clearing maybeValue when maybeValue2 is present
                // makes the version below null in that case.
                if (maybeValue2.present) {
                    maybeValue = null;
                }
                TargetVersionInfo targetVersionInfo = maybeValue == null ? null : (TargetVersionInfo) maybeValue.value;
                ShortVersion shortVersion;
                Version version;
                if (targetVersionInfo != null && (version = targetVersionInfo.version) != null) {
                    // Only major and minor are reported. For example, a version 3.7 with any patch
                    // gives ShortVersion(3, 7).
                    shortVersion = new ShortVersion(version.major, version.minor);
                } else {
                    shortVersion = null;
                }
                DownloadDfuFromServer.DownloadState state = updateInfo.download;
                FileResult statusResult = state.getStatus();
                FileResult.FileError statusFailure = statusResult == null ? null : statusResult.error;
                FileInfo responseInfo = state.getResponse();
                FileInfo.FileError responseFailure = responseInfo == null ? null : responseInfo.error;
                // The pair holds the status error and the response error. Either may be null when
                // its part is missing or has no error.
                Pair pair = new Pair<>(statusFailure, responseFailure);
                DfuUpdater.UpdateResult deviceResult = updateInfo.result;
                OptionalValue deviceError;
                // deviceError is null when there is no update result, and otherwise wraps the
                // device's errorType.
                if (deviceResult == null) {
                    deviceError = null;
                } else {
                    OptionalValue.Companion companion = OptionalValue.Companion;
                    deviceError = OptionalValue.of(deviceResult.device.errorType);
                }
                DfuUpdater.UpdateResult uploadResult = updateInfo.result;
                OptionalValue uploadError;
                if (uploadResult != null) {
                    // Finds the first part present, in the order application, bootloader,
                    // softDevice. If all three are missing, uploadError stays null instead of
                    // wrapping a null.
                    UploadDfuResponse firstUpload = uploadResult.application;
                    if (firstUpload == null) {
                        firstUpload = uploadResult.bootloader;
                        if (firstUpload == null) {
                            firstUpload = uploadResult.softDevice;
                        }
                    }
                    if (firstUpload == null) {
                        uploadResult = null;
                    }
                    if (uploadResult != null) {
                        OptionalValue.Companion companion = OptionalValue.Companion;
                        UploadDfuResponse application = uploadResult.application;
                        // Reports the first non-null error in the order application, bootloader,
                        // softDevice. For example, a clean application followed by a bootloader
                        // error reports the bootloader's error.
                        UploadDfuResponse.DfuError failure = application == null ? null : application.error;
                        if (failure == null) {
                            UploadDfuResponse bootloader = uploadResult.bootloader;
                            failure = bootloader == null ? null : bootloader.error;
                            if (failure == null) {
                                UploadDfuResponse softDevice = uploadResult.softDevice;
                                if (softDevice != null) {
                                    uploadFailure = softDevice.error;
                                }
                            } else {
                                uploadFailure = failure;
                            }
                        } else {
                            uploadFailure = failure;
                        }
                        uploadError = OptionalValue.of(uploadFailure);
                    } else {
                        uploadError = null;
                    }
                } else {
                    uploadError = null;
                }
                eventListener.onSyncState(succeeded, isRequired, present, elapsed, deviceHardwareFamily, versionInfo2, shortVersion, pair, deviceError, uploadError);
                break;
            }
        }
    }
}
