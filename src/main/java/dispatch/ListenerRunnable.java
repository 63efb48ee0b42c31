package dispatch;

import tasks.FailureListenerWrapper;
import tasks.Task;

/**
 * R8-merged runnable that picks its body by kind; the tree passes kind 6 only: a failed task's
 * exception handed to a failure-listener wrapper's listener, unless the wrapper lost it meanwhile.
 */
public final class ListenerRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ListenerRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FailureListenerWrapper wrapper = (FailureListenerWrapper) target;
        synchronized (wrapper.lock) {
            if (wrapper.listener != null) {
                wrapper.listener.onFailure(((Task) payload).getException());
            }
        }
    }
}
