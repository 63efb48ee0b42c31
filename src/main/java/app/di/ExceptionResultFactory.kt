package app.di

/**
 * operateBolt's failure as a response: its message classifies it (OperateBoltResponse's error
 * constructor).
 */
val ExceptionResultFactory: (Throwable, ShortVersion?) -> OperateBoltResponse = { error, version ->
    OperateBoltResponse(error, version)
}
