package workqueue;

/**
 * A queue of pending work items; an entry is completed once the work it was queued for has run
 * (app.core.TaggedCallback's kind 9, on the work's task).
 */
public final class TaskQueue {
    public static final class Entry {
        /** Set once the queued work has run. */
        public boolean completed;

        public void complete() {
            completed = true;
        }
    }
}
