package app.di

/** The client's bolt state, which its callers name `BoltState`: `DeviceType` holds its constants. */
typealias BoltState = DeviceType
