package tasks;

import java.util.concurrent.Executor;

/**
 * Shared executors; listeners added through Task run on MAIN_THREAD.
 */
public final class TaskExecutors {

	/** Posts to the main looper. */
	public static final Executor MAIN_THREAD = new MainThreadExecutor();

	public static final Executor BACKGROUND = new BackgroundExecutor();
}
