@file:JvmName("Errors")
package errors

import app.ui2.LoadState
import io.reactivex.rxjava3.core.Observer

/**
 * Hands the failure to the screen's load state as an ordinary item, so the subject stays open.
 */
@JvmName("publishErrorTo")
fun Throwable.publishError(loadState: Observer<LoadState>) {
    loadState.onNext(LoadState.Failure(this))
}

fun publishError(error: Throwable, loadState: Observer<LoadState>) = error.publishError(loadState)

/** The HTTP status of a failed call; null for any other failure. */
fun Throwable.statusCode(): Int? = (this as? retrofit2.HttpException)?.code()
