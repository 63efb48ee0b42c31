/*
 * Listeners wait in a deque that is created on first use and guarded by lock. drain polls them one
 * at a time and notifies each outside the lock.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/** Queue of listeners that is drained once the task completes. */
public final class CallbackQueue {

    public final Object lock = new Object();

    public Queue pending;

    public boolean running;

    public final void enqueue(TaskListener handle) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque();
            }

            pending.add(handle);
        }
    }

    public final void drain(Task task) {
        synchronized (lock) {
            if (pending == null || running) {
                return;
            }

            // Only one thread drains at a time; another caller returns at once, and listeners it
            // enqueued are picked up by the running loop.
            running = true;
        }

        while (true) {
            TaskListener handle;

            synchronized (lock) {
                handle = (TaskListener) pending.poll();
                if (handle == null) {
                    running = false;
                    return;
                }
            }

            handle.onComplete(task);
        }
    }
}
