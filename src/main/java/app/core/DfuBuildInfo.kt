package app.core

import app.di.FirmwareInfo2
import app.di.VersionInfo

/** The target firmware as the lock's start-DFU command names it: the same build kinds and version. */
fun FirmwareInfo2.toDomainBuildInfo(): VersionInfo = VersionInfo(
    VersionInfo.BuildConfig.valueOf(buildConfig.name),
    VersionInfo.BuildType.valueOf(buildType.name),
    AppVersion(version.major, version.minor, version.patch, version.build),
)
