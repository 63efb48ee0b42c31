package app.core

import app.di.FirmwareInfo2
import app.di.Version
import app.di.VersionInfo
import java.util.Date

/**
 * The version a lock or keypad reports (a GetVersionInfoResponse's app version) as the client's
 * firmware info, stamped with the time it was read.
 */
object BuildInfoMapper {
    /**
     * The device reports no build phase: a release build type is taken as a release, any other as
     * NONE, as a deployed version is read in OwnedDevicesToClientMapper.
     */
    @JvmStatic
    fun toDeviceFirmware(info: VersionInfo, readAt: Date): FirmwareInfo2 {
        val buildType = FirmwareInfo2.BuildTypeKind.valueOf(info.buildType.name)
        return FirmwareInfo2(
            FirmwareInfo2.BuildConfigType.valueOf(info.buildConfig.name),
            if (buildType == FirmwareInfo2.BuildTypeKind.RELEASE) FirmwareInfo2.BuildPhaseType.RELEASE else FirmwareInfo2.BuildPhaseType.NONE,
            buildType,
            readAt,
            Version(info.version.major, info.version.minor, info.version.patch, info.version.build),
        )
    }
}
