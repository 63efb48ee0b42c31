package app.errors

import app.ui2.LoadState
import io.reactivex.rxjava3.core.Observer
import timber.log.Timber

/**
 * Logs a failed load and hands it to the screen's load state, marked retryable or not; errorType
 * tells the screen which message family it belongs to.
 */
fun handleLoadError(error: Throwable, retryable: Boolean, errorType: Int, loadState: Observer<LoadState>) {
    Timber.e(error, "load failed (type %d)", errorType)
    loadState.onNext(LoadState.Failure(error, retryable))
}
