// Stand-in for Firebase Performance's app-start trace (not served by Maven Central), with the
// members app.perf.FirebasePerfInitializer uses under their obfuscated names: the process's one
// instance (y), the keep-alive base of its executor in seconds (x), whether it is registered (a_5),
// whether the app started in the background (v), the application (f); and those its posted steps
// read (androidx.activity's c_2 and e_2): the transport (b), the start (b(), c()), the activity's
// create, start and resume (j, k, l), the first draw (q), the class load (h), the draw count (t),
// the session (r) and the experiment trace (e, logged by e(...)); and, for app.camera3.DispatchRunnable's
// kind 9, the clock it was made with (c) and the first pre-draw (p). It records no trace itself.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import androidx.lifecycle.LifecycleObserver;
import app.camera4.Clock;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.i_2;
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

  public final AppStartConfig b;
  public final Clock c;
  private final Timer started = new Timer();
  public Timer j;
  public Timer k;
  public Timer l;
  public Timer q;
  public Timer h;
  public Timer p;
  public int t;
  public final PerfSession r = new PerfSession();
  public final i_2.b_2 e = i_2.z();

  public AppStartTrace(AppStartConfig transport, Clock clock, ConfigManager config, Executor executor) {
    b = transport;
    c = clock;
  }

  /** The start the traces are measured from; the stand-in has only the time it was made. */
  public Timer b() {
    return started;
  }

  /** The process start; the stand-in has only the time it was made. */
  public Timer c() {
    return started;
  }

  /** Logs the experiment trace built so far. */
  public void e(i_2.b_2 builder) {
    b.d(builder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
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
