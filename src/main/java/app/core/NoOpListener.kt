/*
 * Implements EventListener with bodies that do nothing, so it can be passed wherever a listener is
 * required; it holds no state and needs no call order.
 */
package app.core

import app.di.ArmResult
import app.di.DfuResult2
import app.di.FileInfo
import app.di.FileResult
import app.di.FirmwareInfo2
import app.di.HardwareFamily
import app.di.LockAction2
import app.di.OperateBoltResponse
import app.di.OperationStatus
import app.di.ShortVersion
import app.di.StartDfuResponse
import app.di.UnlockMethod2
import app.di.UploadDfuResponse
import app.di.UserRole2

/**
 * In no file: the event listener DeviceFactory hands out, which ignores every report.
 */
class NoOpListener : EventListener {
    /**
     * Reads none of its arguments, so a null armResult or versionInfo, or any code, is accepted
     * without effect.
     */
    override fun onDeviceEvent(armResult: ArmResult?, code: Int, versionInfo: FirmwareInfo2?) = Unit

    override fun onLoginResult(succeeded: Boolean, name: String?, detail: String?, code: Int, hardwareFamily: HardwareFamily?, shortVersion: ShortVersion?, message: String?) = Unit

    /**
     * A failed result or a set boltError or dfuResult is dropped like a success; the caller gets
     * no signal back.
     */
    override fun onOptionsChanged(succeeded: Boolean, lockAction: LockAction2?, unlockMethod: UnlockMethod2?, code: Int, hardwareFamily: HardwareFamily?, versionInfo: FirmwareInfo2?, boltError: OperateBoltResponse.OperateBoltError?, dfuResult: DfuResult2?) = Unit

    override fun onPeerUpdate(status: OperationStatus?, code: Int, hardwareFamily: HardwareFamily?, versionInfo: FirmwareInfo2?, value: Int?) = Unit

    override fun onPriceUpdate(succeeded: Boolean, userRole: UserRole2?, start: Long?, end: Long?, hardwareFamily: HardwareFamily?, shortVersion: ShortVersion?, code: Int, message: String?) = Unit

    /**
     * Returns Unit whatever start, end, count or total hold, including zero or negative values.
     */
    override fun onSessionSettings(succeeded: Boolean, start: Long, end: Long, hardwareFamily: HardwareFamily?, shortVersion: ShortVersion?, code: Int, count: Int, total: Int, detail: String?, message: String?) = Unit

    /**
     * The file error pair and both OptionalValue wrappers are ignored along with the rest, null or
     * not.
     */
    override fun onSyncState(succeeded: Boolean, connected: Boolean, updated: Boolean, code: Int, hardwareFamily: HardwareFamily?, versionInfo: FirmwareInfo2?, shortVersion: ShortVersion?, fileErrors: Pair<FileResult.FileError, FileInfo.FileError>?, startDfuError: OptionalValue<StartDfuResponse.StartDfuError>?, uploadDfuError: OptionalValue<UploadDfuResponse.DfuError>?) = Unit
}
