/*
 * Adapts an OnCompleteListener to TaskListener: for any finished task, success or failure, it
 * hands the stored executor a CallbackRunnable carrying this wrapper, the task and 5.
 */
package tasks;

import dispatch.CallbackRunnable;

import java.util.concurrent.Executor;

/** Delivers a finished task to an {@link OnCompleteListener} on the given executor. */
public final class CompleteListenerWrapper implements TaskListener {

    public final Executor executor;
    public final OnCompleteListener listener;

    public final Object lock = new Object();

    public CompleteListenerWrapper(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (lock) {
            // listener is final, so this skips only wrappers built with null.
            if (listener == null) {
                return;
            }
        }

        executor.execute(new CallbackRunnable(this, task, 5));
    }
}
