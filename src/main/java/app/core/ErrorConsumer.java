/*
 * Handles stream errors in two fixed ways. Kind 0 logs a failed firmware download under the
 * KeypadDfuHelper tag. Any other kind reports the error and logs its message as a settings
 * category error, and the two shared instances cover these two paths.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer firmwareErrorHandler = new ErrorConsumer(0);
    public static final ErrorConsumer settingsErrorHandler = new ErrorConsumer(1);
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object input) {
        switch (kind) {
            case 0:
                Throwable error = (Throwable) input;
                Logger2.tag("KeypadDfuHelper").error(Intrinsics.stringPlus("Error downloading firmware update: ", error));
                return;
            default:
                Throwable settingsError = (Throwable) input;
                Logger2.Logger3 logger = Logger2.Logger2;
                logger.report(settingsError);
                logger.log("Settings: Category Error: " + settingsError.getMessage());
                return;
        }
    }
}
