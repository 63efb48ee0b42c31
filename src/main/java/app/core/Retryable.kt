package app.core

import java.io.IOException
import java.util.concurrent.TimeoutException

/** A timeout or a network failure is worth another try; an answer the server gave is not. */
fun Throwable.isRetryable(): Boolean = this is TimeoutException || this is IOException
