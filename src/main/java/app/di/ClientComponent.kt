package app.di

/** A client location, as DeviceQueries.observeComponentWithName gives it. */
typealias ClientComponent = LockLocation
