package app.core;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value to a callback: DfuWorkflowFunction 4 subscribes it with the DFU caller's
 * progressCallback to the progress tracker's stream. Kind 4 is the only kind a caller passes.
 */
public final class ProgressConsumer implements Consumer {
    public final Function1 callback;
    public final int kind;

    public ProgressConsumer(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        this.callback.invoke(value);
    }
}
