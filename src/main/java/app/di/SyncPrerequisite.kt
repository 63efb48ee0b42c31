package app.di

import app.core.BleDecoderSession

// SyncServiceFactory2 resolves it from the device scope and drops it, the one use left of the
// device module's BleDecoderSession, whose own dependencies were dropped the same way.
typealias SyncPrerequisite = BleDecoderSession
