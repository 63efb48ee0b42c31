/*
 * Adapts an OnFailureListener to TaskListener by handing the stored executor a ListenerRunnable,
 * carrying this wrapper, the task and 6, for each unsuccessful task.
 */
package tasks;

import dispatch.ListenerRunnable;

import java.util.concurrent.Executor;

/** Delivers a failed task to an {@link OnFailureListener} on the given executor. */
public final class FailureListenerWrapper implements TaskListener {

    public final Executor executor;
    public final OnFailureListener listener;

    public final Object lock = new Object();

    public FailureListenerWrapper(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(final Task task) {
        // Task drains its listeners only after completion, so false here means an exception was
        // stored.
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new ListenerRunnable(this, task, 6));
        }
    }

}
