package errors

import app.errors.handleLoadError
import app.ui2.LoadState
import io.reactivex.rxjava3.core.Observer

/** Hands the failure to the screen's load state, as handleLoadError does for these arguments. */
fun Throwable.publishError(retryable: Boolean, errorType: Int, loadState: Observer<LoadState>) =
    handleLoadError(this, retryable, errorType, loadState)
