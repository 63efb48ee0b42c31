package tasks;

/** Registered for a pending task, until it is taken off. */
public interface CompletionListener {
    void unregister(PendingTask task);
}
