package dispatch;

import tasks.CompleteListenerWrapper;
import tasks.Task;

/**
 * R8-merged runnable that picks its body by kind; the tree passes kind 5 only: a finished task
 * handed to a complete-listener wrapper's listener, unless the wrapper lost it meanwhile.
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public CallbackRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CompleteListenerWrapper wrapper = (CompleteListenerWrapper) target;
        synchronized (wrapper.lock) {
            if (wrapper.listener != null) {
                wrapper.listener.onComplete((Task) payload);
            }
        }
    }
}
