/*
 * Callback given a finished task, whether it succeeded or failed.
 */
package tasks;

public interface OnCompleteListener<ResultT> {
	void onComplete(Task task);
}
