package app.core

/** The telemetry upload, as KoinModuleDefinitions registers it (ManagerFactory builds a TelemetryUploader's four arguments). */
typealias DelayedRelayTask = TelemetryUploader
