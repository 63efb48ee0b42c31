// Stand-in for Play Core's remote call task under the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central):
// runs its call and fails the task with what the call throws.
package playcore;

import tasks.TaskCompletionSource;

public abstract class RemoteTask implements Runnable {
  public final TaskCompletionSource task;

  public RemoteTask(TaskCompletionSource task) {
    this.task = task;
  }

  public abstract void execute();

  @Override
  public final void run() {
    try {
      execute();
    } catch (Exception e) {
      if (task != null) {
        task.trySetException(e);
      }
    }
  }
}
