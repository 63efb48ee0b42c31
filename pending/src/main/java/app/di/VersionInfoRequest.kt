package app.di

/** The getVersionInfo step that FirmwareSession.runWithRetry runs, under DeviceController's name. */
typealias VersionInfoRequest = RetryingSingleMapper
