package app.core

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Rx consumers that log what they receive. */
object LoggingConsumer {
    /** Logs an error no subscriber handled (the app's RxJavaPlugins error handler). */
    @JvmField
    val errorLogger: Consumer<Throwable> = Consumer { Timber.e(it) }
}
