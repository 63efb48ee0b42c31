/*
 * Declares the callbacks through which device operations report back. Every one carries an int
 * code, all but onDeviceEvent carry the HardwareFamily, and most carry a success flag with
 * firmware or short version details. An implementer must supply all seven.
 */
package app.core;

import app.di.ArmResult;
import app.di.DfuResult2;
import app.di.FileInfo;
import app.di.FileResult;
import app.di.HardwareFamily;
import app.di.LockAction2;
import app.di.OperateBoltResponse;
import app.di.OperationStatus;
import app.di.ShortVersion;
import app.di.StartDfuResponse;
import app.di.UnlockMethod2;
import app.di.UploadDfuResponse;
import app.di.UserRole2;
import app.di.FirmwareInfo2;

import kotlin.Pair;

public interface EventListener {
    void onDeviceEvent(ArmResult armResult, int code, FirmwareInfo2 versionInfo);

    void onLoginResult(boolean succeeded, String name, String detail, int code, HardwareFamily hardwareFamily, ShortVersion shortVersion, String message);

    void onOptionsChanged(boolean succeeded, LockAction2 lockAction, UnlockMethod2 unlockMethod, int code, HardwareFamily hardwareFamily, FirmwareInfo2 versionInfo, OperateBoltResponse.OperateBoltError boltError, DfuResult2 dfuResult);

    /**
     * value is a boxed Integer, so an implementer may receive null.
     */
    void onPeerUpdate(OperationStatus status, int code, HardwareFamily hardwareFamily, FirmwareInfo2 versionInfo, Integer value);

    /**
     * start and end are boxed Longs here, unlike the primitive longs of onSessionSettings, so they
     * may be null.
     */
    void onPriceUpdate(boolean succeeded, UserRole2 userRole, Long start, Long end, HardwareFamily hardwareFamily, ShortVersion shortVersion, int code, String message);

    void onSessionSettings(boolean succeeded, long start, long end, HardwareFamily hardwareFamily, ShortVersion shortVersion, int code, int count, int total, String detail, String message);

    /**
     * File and file-info errors arrive together in one Pair, while the start and upload DFU errors
     * come in separate OptionalValue wrappers.
     */
    void onSyncState(boolean succeeded, boolean connected, boolean updated, int code, HardwareFamily hardwareFamily, FirmwareInfo2 versionInfo, ShortVersion shortVersion, Pair<? extends FileResult.FileError, ? extends FileInfo.FileError> fileErrors, OptionalValue<StartDfuResponse.StartDfuError> startDfuError, OptionalValue<UploadDfuResponse.DfuError> uploadDfuError);
}
