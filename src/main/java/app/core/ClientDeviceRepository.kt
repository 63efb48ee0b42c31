package app.core

/** A lock's identity source (its ids, nonce, challenge, keys and payload), under the name SidewalkDeviceRepository implements. */
typealias ClientDeviceRepository = DeviceIdentity
