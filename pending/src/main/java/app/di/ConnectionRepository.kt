package app.di

/**
 * The device's controller under the name its definitions give it: `DfuSessionFactory` builds it
 * with `DeviceBoltViewModel`'s seven arguments, in its order, and `DfuTaskFactory` hands it on
 * where `KeypadDfuHelper` takes a `DeviceBoltViewModel`.
 */
typealias ConnectionRepository = DeviceBoltViewModel

/** The connection controller (`DeviceBoltViewModel.bleManager`) under its definitions' name. */
typealias ConnectionStateHolder = DeviceController
