package app.core

/** The owned devices' controller, as KoinModuleDefinitions registers it (SyncServiceFactory3 builds a SessionController). */
typealias StateRelayController = SessionController
