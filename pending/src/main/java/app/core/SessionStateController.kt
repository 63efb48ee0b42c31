package app.core

/** The device's session-state child, as ObservableServiceFactory4 builds it. */
typealias SessionStateController = DeviceSyncService
