package events;

import tasks.SuccessListenerWrapper;
import tasks.Task;

/**
 * R8-merged runnable that picks its body by kind; the tree passes kind 7 only (with no extra
 * value): a successful task's result handed to a success-listener wrapper's listener, unless the
 * wrapper lost it meanwhile.
 */
public final class NotifyRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;
    public final Object extra;

    public NotifyRunnable(Object target, Object payload, int kind, Object extra) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        SuccessListenerWrapper wrapper = (SuccessListenerWrapper) target;
        synchronized (wrapper.lock) {
            if (wrapper.listener != null) {
                wrapper.listener.onSuccess(((Task) payload).getResult());
            }
        }
    }
}
