package co.evmeto.database.data

// The local store's names for the enums that app.di holds with the same constants: the stored
// advertisement reads its bolt operation's source and result as UnlockMethod and OperationResult,
// the stored locations map an operation to LockCommand, and Weekday2 is the SDK's weekday.
typealias Weekday = app.di.Weekday2
typealias BoltOperationSource = app.di.UnlockMethod
typealias BoltOperation = app.di.LockCommand
typealias BoltOperationResult = app.di.OperationResult
