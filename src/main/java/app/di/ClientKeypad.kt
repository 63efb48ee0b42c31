package app.di

/** A location's keypad (LockLocation.users), as DeviceQueries.observeNestedByName gives it. */
typealias ClientKeypad = DeviceSummary
