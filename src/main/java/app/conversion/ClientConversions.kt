package app.conversion

import app.di.FirmwareInfo2
import app.di.TargetVersionInfo
import app.di.Version
import co.evmeto.database.data.Location
import java.util.Date
import java.util.concurrent.TimeUnit

/** The minutes since midnight (UTC) of a recurring access window's start or end. */
fun Date.toMinutes(): Int = (TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.DAYS.toMinutes(1)).toInt()

/** A stored target firmware as the client's; the enums go by their constants' names. */
fun Location.Device.TargetVersionInfo.toClientTargetVersion() = TargetVersionInfo(
    enumValueOf<FirmwareInfo2.BuildConfigType>(buildConfig.name),
    enumValueOf<FirmwareInfo2.BuildPhaseType>(buildPhase.name),
    enumValueOf<FirmwareInfo2.BuildTypeKind>(buildType.name),
    updatedAt,
    Version(version.major, version.minor, version.patch, version.build ?: 0),
    isRequired,
)
