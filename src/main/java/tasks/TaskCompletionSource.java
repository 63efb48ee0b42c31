package tasks;

public final class TaskCompletionSource {
	public final Task task = new Task<>();

	/** Completes the task with the exception unless it is already complete. */
	public final boolean trySetException(Exception e) {
		Task t = task;

		synchronized (t.lock) {
			if (t.complete) {
				return false;
			} else {
				t.complete = true;
				t.exception = e;
			}
		}

		// Listeners are drained outside the task lock, so they can read the task without blocking
		// on it.
		t.listeners.drain(t);

		return true;
	}

	/** Completes the task with the result unless it is already complete. */
	public final boolean trySetResult(Object result) {
		Task t = task;

		synchronized (t.lock) {
			if (t.complete) {
				return false;
			} else {
				t.complete = true;
				t.result = result;
			}
		}

		t.listeners.drain(t);

		return true;
	}
}
