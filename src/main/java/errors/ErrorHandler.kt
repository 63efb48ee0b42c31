package errors

import timber.log.Timber

/** Reports a caught failure that the app carries on after: it goes to the log trees as an error. */
object ErrorHandler {
    @JvmStatic
    fun report(error: Throwable) = Timber.e(error)
}
