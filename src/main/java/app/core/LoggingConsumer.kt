package app.core

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

/**
 * Shared Rx consumers that only log what passes through them.
 */
object LoggingConsumer {
    /** RxJava's global error handler: an undeliverable error is logged instead of crashing the process. */
    @JvmField
    val errorLogger = Consumer<Throwable> { Logger2.error(it) }

    /** Logs each connectivity state the monitor emits. */
    @JvmField
    val stateLogger = Consumer<Boolean> { Logger2.tag("NetworkConnectivity").info("isOnline=$it") }
}
