/*
 * Holds the outcome of asynchronous work. setResult or setException marks it complete once under
 * lock, then drains the listener queue outside the lock, and listeners added later are run by
 * notifyListeners. getResult throws while the task is unfinished or after it has failed.
 */
package tasks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

public final class Task<ResultT> {

    public final CallbackQueue listeners = new CallbackQueue();

    public final Object lock = new Object();

    public boolean complete;

    public Object result;

    public Exception exception;


    public final Task addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listeners.enqueue(new CompleteListenerWrapper(
            TaskExecutors.MAIN_THREAD,
            listener));
        // Needed for listeners added after completion, whose drain has already happened.
        notifyListeners();
        return this;
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }

            if (exception != null) {
                // A failure is rethrown wrapped, so callers should check isSuccessful or
                // getException first.
                throw new RuntimeExecutionException(exception);
            }

            return (ResultT) result;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            // setException(null) leaves exception null, so such a task still counts as successful.
            return complete && exception == null;
        }
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            // Completing twice throws; setResult after setException fails and keeps the first
            // outcome.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }

            complete = true;
            this.exception = exception;
        }

        // Drained outside lock, so listener work never runs while the lock is held.
        listeners.drain(this);
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }

            complete = true;
            this.result = result;
        }

        listeners.drain(this);
    }

    /** Drains the listener queue if the task has already completed. */
    public final void notifyListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }

        listeners.drain(this);
    }
}
