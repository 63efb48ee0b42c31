/*
 * Hook that CallbackQueue calls for each queued wrapper when draining.
 */
package tasks;

public interface TaskListener {
	void onComplete(Task task);
}
