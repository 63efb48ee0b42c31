package app.core

// LazyScopeResolver's lookup (built and dropped beside SyncPrerequisite in SyncServiceFactory2):
// the same device-scope single, BleDecoderSession.
typealias ScopedService = BleDecoderSession
