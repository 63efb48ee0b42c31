package app.di

/** One lock operation, which its callers name `OperationEvent2`: `ClientOperationEvent` holds it. */
typealias OperationEvent2 = ClientOperationEvent
