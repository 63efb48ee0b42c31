// Stand-in for Firebase Performance's app-state monitor under the tree's obfuscated name (not
// served by Maven Central): one instance per process, registered for the activities' lifecycle
// by app.perf.FirebasePerfInitializer; it tells its listeners when the app's first activity starts.
package qd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
  private static final ActivityMonitor INSTANCE = new ActivityMonitor();

  public boolean registered;
  public final List<Listener> listeners = new ArrayList<>();
  private boolean appStarted;

  public static ActivityMonitor getInstance() {
    return INSTANCE;
  }

  public interface Listener {
    void onAppStart();
  }

  @Override
  public void onActivityStarted(Activity activity) {
    List<Listener> started;
    synchronized (listeners) {
      if (appStarted) {
        return;
      }
      appStarted = true;
      started = new ArrayList<>(listeners);
    }
    for (Listener listener : started) {
      listener.onAppStart();
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
