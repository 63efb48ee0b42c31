// Stand-in for an internal type of the Heap SDK (a later Heap than the served 1.1.1): where the SDK
// reports its own failures, so that they never reach the app.
package heap.support;

import android.util.Log;

public final class ErrorHandler {
  /** Set when the SDK is turned off: its hooks then record nothing. */
  public static volatile boolean disabled;

  private ErrorHandler() {
  }

  public static void handle(Throwable e) {
    Log.w("Heap", "Heap failed internally", e);
  }
}
