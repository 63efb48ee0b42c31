// Stand-in for Firebase Performance's utility class under the tree's obfuscated name (not served
// by Maven Central): app.perf.FirebasePerfInitializer asks it whether to log debug output.
package ae;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DeviceSelectionContext {
  private DeviceSelectionContext() {}

  /** Debug logging is on for a debuggable build of the app. */
  public static boolean isDebugEnabled(Context context) {
    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
