/*
 * Adapts an OnSuccessListener to TaskListener by handing the stored executor a NotifyRunnable,
 * carrying this wrapper, the task, 7 and null, for each successful task.
 */
package tasks;

import events.NotifyRunnable;

import java.util.concurrent.Executor;

/** Delivers a successful task to an {@link OnSuccessListener} on the given executor. */
public final class SuccessListenerWrapper implements TaskListener {

    public final Executor executor;
    public final OnSuccessListener listener;

    public final Object lock = new Object();


    public SuccessListenerWrapper(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(final Task task) {
        // Failed tasks are skipped without touching the lock or the executor.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new NotifyRunnable(this, task, 7, null));
        }
    }
}
