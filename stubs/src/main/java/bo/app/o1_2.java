// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.o1; the SDK is not
// served by Maven Central): its step when a Play services task it started completes. The stand-in
// keeps nothing, so it only logs the outcome.
package bo.app;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public class o1_2 {
  public static void a(o1_2 owner, Task<?> task) {
    Log.d("o1_2", "Task complete, successful: " + task.isSuccessful());
  }
}
