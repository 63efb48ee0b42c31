// Stand-in for ML Kit's task queue under the tree's renamed name (ML Kit's common library (com.google.mlkit:common) is not served by Maven Central): the completion sources
// of its pending tasks, guarded by its lock; app.storage.FileBytesSubscriber takes a finished
// task's source out.
package tb;

import java.util.HashSet;
import java.util.Set;
import tasks.TaskCompletionSource;

public final class CallbackRegistry {
  public final Object lock = new Object();
  public final Set<TaskCompletionSource> pending = new HashSet<>();
}
