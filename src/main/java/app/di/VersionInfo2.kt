package app.di

/** The lock firmware's version info, which its callers name `VersionInfo2`: `FirmwareInfo2` holds it. */
typealias VersionInfo2 = FirmwareInfo2
