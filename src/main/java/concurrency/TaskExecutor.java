package concurrency;

import timber.log.Timber;

/**
 * Runs tasks and reports those that fail (app.camera3.DeferredAction's kind 9 runs a task and,
 * when it throws, reports the failure through its reporting callback before rethrowing), written
 * from that caller: no other file names it.
 */
public class TaskExecutor {
    /** A task's callback. */
    public interface TaskCallback {
    }

    /** The callback that reports a failed task to the executor that ran it. */
    public static final class ReportingCallback implements TaskCallback {
        public TaskExecutor this$0;
    }

    /** A failed task is logged. */
    public void onTaskFailed(Exception e) {
        Timber.e(e, "Task failed");
    }
}
