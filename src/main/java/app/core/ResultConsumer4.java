package app.core;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

/**
 * The keypad version query's error step (DispatchFunction2 12): the failure is logged under the
 * keypad helper's tag and still reaches the subscriber.
 */
public final class ResultConsumer4 implements Consumer {
    public static final ResultConsumer4 KEYPAD_VERSION = new ResultConsumer4();

    @Override
    public void accept(Object input) {
        Logger2.tag("KeypadDfuHelper").error(Intrinsics.stringPlus("Error fetching keypad version: ", (Throwable) input));
    }
}
