package app.di

/** A location's keypad, as SidewalkDeviceRepository reads its target version. */
typealias KeypadInfo = DeviceSummary
