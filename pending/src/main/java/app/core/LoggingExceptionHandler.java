/*
 * Uncaught-exception handler that logs the throwable and its thread through the root logger, then
 * passes the same thread and throwable to the handler it wraps.
 */
package app.core;

import app.di.InputG;
import logging.Logger2;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public LoggingExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        InputG uncaughtHandlerInstaller = InputG.INSTANCE;
        Object[] args = {thread};
        Logger2.ROOT.error(th, "Uncaught exception in thread %s", args);
        // With a null wrapped handler the exception is only logged and nothing else runs.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
