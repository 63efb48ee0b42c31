/*
 * Turns the Android message queue's idle callback into an Observable that emits Unit each time the
 * queue runs out of messages.
 */
package app.core;

import android.os.MessageQueue;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class IdleEmitter implements MessageQueue.IdleHandler {

    public final ObservableEmitter emitter;

    @Override
    public final boolean queueIdle() {
        emitter.onNext(kotlin.Unit.INSTANCE);
        // Returning true keeps the handler registered, so it fires on every idle period, not just
        // the first one.
        return true;
    }

    public IdleEmitter(ObservableEmitter emitter) {
        this.emitter = emitter;
    }
}
