package app.di

/** The operateBolt step that FirmwareSession.runWithRetry runs, under DeviceBoltViewModel's name. */
typealias BoltOperationCall = ConditionalRetryFactory
