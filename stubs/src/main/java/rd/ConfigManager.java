// Stand-in for Firebase Performance's config resolver (ConfigResolver, under the tree's obfuscated
// name; not served by Maven Central): one process-wide instance, its log settings and the cache
// that holds the application's context.
package rd;

import android.content.Context;

public class ConfigManager {
  private static final ConfigManager INSTANCE = new ConfigManager();

  public static final LogSettings logSettings = new LogSettings();
  public final DeviceCache deviceCache = new DeviceCache();

  public static ConfigManager getInstance() {
    return INSTANCE;
  }

  public static final class LogSettings {
    public boolean debugEnabled;
  }

  public static final class DeviceCache {
    private Context context;

    public synchronized void setContext(Context context) {
      if (this.context == null) {
        this.context = context.getApplicationContext();
      }
    }
  }
}
