package app.di

/** A lock's stored settings, under the client-model name SidewalkDeviceRepository gives them. */
typealias ClientDeviceSettings = DeviceSettings
