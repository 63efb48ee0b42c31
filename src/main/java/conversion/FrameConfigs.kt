package conversion

import app.core.FrameConfig
import app.di.BuildChannel
import app.di.Environment2
import app.di.VersionInfo

/** The StartDFU payload's version field (FrameConfig) from a firmware's VersionInfo. */
object FrameConfigs {

    /**
     * Major, minor and patch go to the three version bytes and the build to the short, in the
     * constructor's order; the build type and configuration go to the enums of the same names
     * (UNKNOWN to none). No caller gives the flag or the trailing bytes: false and none, the
     * plainest reading.
     */
    @JvmStatic
    fun fromVersion(version: VersionInfo): FrameConfig = FrameConfig(
        version.version.major.toByte(),
        version.version.minor.toByte(),
        version.version.patch.toByte(),
        version.version.build.toShort(),
        Environment2.values().firstOrNull { it.name.equals(version.buildType.name, ignoreCase = true) },
        BuildChannel.values().firstOrNull { it.name.equals(version.buildConfig.name, ignoreCase = true) },
        false,
        ByteArray(0),
    )
}
