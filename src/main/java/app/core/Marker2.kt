package app.core

// The first commit's DataModule registers Marker2::class with SimpleServiceFactory, which builds
// an EmptyBluetoothStates: one thing under two names. Java callers write EmptyBluetoothStates.
typealias Marker2 = EmptyBluetoothStates
