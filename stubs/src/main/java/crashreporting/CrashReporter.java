// Stand-in for the Firebase Crashlytics facade (FirebaseCrashlytics; Firebase is not served by
// Maven Central). It keeps the log lines and custom keys in memory; nothing is uploaded.
package crashreporting;

import com.google.firebase.crashlytics.internal.common.d_2;

import java.util.ArrayList;
import java.util.List;

public final class CrashReporter {
  private static final CrashReporter INSTANCE = new CrashReporter();

  public final Core core = new Core();
  public final List<String> logs = new ArrayList<>();

  public static CrashReporter getInstance() {
    return INSTANCE;
  }

  public synchronized void log(String message) {
    logs.add(message);
  }

  /** The core that holds the controller. */
  public static final class Core {
    public final d_2 controller = new d_2();
  }
}
