// Stand-in for Firebase Performance's app-start trace (not served by Maven Central), with the
// members app.perf.FirebasePerfInitializer uses under their obfuscated names: the process's one
// instance (y), the keep-alive base of its executor in seconds (x), whether it is registered (a_5),
// whether the app started in the background (v), the application (f). It records no trace.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import androidx.lifecycle.LifecycleObserver;
import app.camera4.Clock;
import java.util.List;
import java.util.concurrent.Executor;
import rd.ConfigManager;
import zd.AppStartConfig;

public class AppStartTrace implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  public static volatile AppStartTrace y;
  public static final long x = 60L;

  public boolean a_5;
  public boolean v;
  public Context f;

  public AppStartTrace(AppStartConfig transport, Clock clock, ConfigManager config, Executor executor) {
  }

  /** Whether this process runs with no foreground importance, as when a service or receiver starts it. */
  public static boolean d(Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
    if (processes == null) {
      return false;
    }
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      if (process.pid == Process.myPid()) {
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
      }
    }
    return false;
  }

  /** The start-up task the initializer hands its executor; there is no trace to finish here. */
  public static final class c_2 implements Runnable {
    public c_2(AppStartTrace trace) {
    }

    @Override
    public void run() {
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {}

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
