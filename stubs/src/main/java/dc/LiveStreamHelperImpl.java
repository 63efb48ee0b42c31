// Stand-in for Firebase's app object (FirebaseApp, under the tree's obfuscated name; firebase-common
// is not in the build): the type Firebase Performance's factory is handed. Firebase's own start,
// which is not in the tree, makes the default app; until then getInstance() refuses.
package dc;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class LiveStreamHelperImpl {
  private static LiveStreamHelperImpl defaultApp;

  public Context applicationContext;
  public final Components components = new Components();
  private boolean deleted;

  public static synchronized LiveStreamHelperImpl getInstance() {
    if (defaultApp == null) {
      throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }
    return defaultApp;
  }

  public void checkNotDeleted() {
    if (deleted) {
      throw new IllegalStateException("FirebaseApp was deleted");
    }
  }

  /** The app's components by type. */
  public static final class Components {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized Object get(Class<?> type) {
      return instances.get(type);
    }
  }
}
