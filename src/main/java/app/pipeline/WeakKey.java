package app.pipeline;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak key of the exception it refers to: equal to another key of the same exception (by
 * identity), and queued once the exception is collected.
 */
public final class WeakKey extends WeakReference<Throwable> {
    private final int hash;

    public WeakKey(Throwable exception, ReferenceQueue<Object> queue) {
        super(exception, queue);
        this.hash = System.identityHashCode(exception);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof WeakKey && get() != null && get() == ((WeakKey) other).get();
    }
}
