package app.di

/** A stored lock of a location (LockLocation.keys), under the name DeviceQueries and the admin queue steps give it. */
typealias DeviceLocation = DeviceInfo
