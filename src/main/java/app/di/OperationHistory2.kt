package app.di

/** A lock's operation history, which its callers name `OperationHistory2`: `ClientOperationHistory` holds it. */
typealias OperationHistory2 = ClientOperationHistory
