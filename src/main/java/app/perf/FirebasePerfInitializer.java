/*
 * Wires performance monitoring into the app process when constructed. It points the shared config
 * manager at the application context and registers the shared activity monitor plus a listener. It
 * then lazily creates the singleton app-start trace, hooks it to the process and activity
 * lifecycles, and starts gauge collection. Most of the work goes through process-wide singletons,
 * and flags checked under locks make the monitor and the trace register their lifecycle callbacks
 * only once.
 */
package app.perf;

import ae.DeviceSelectionContext;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import qd.ActivityMonitor;

import rd.ConfigManager;

import app.camera4.Clock;

import zd.AppStartConfig;

public class FirebasePerfInitializer {

  public FirebasePerfInitializer(
      FirebaseApp firebaseApp, StartupTime appStartExecutor, Executor executor) {
    // FirebaseApp's public getApplicationContext, which R8 had inlined (it checks the app isn't deleted).
    Context context = firebaseApp.getApplicationContext();

    ConfigManager configResolver = ConfigManager.getInstance();
    // Fails fast with a NullPointerException if the config singleton is unavailable, before any of
    // its state is touched.
    Objects.requireNonNull(configResolver);

    // Set up the config manager.
    ConfigManager.logSettings.debugEnabled = DeviceSelectionContext.isDebugEnabled(context);
    configResolver.deviceCache.setContext(context);
    ActivityMonitor appStateMonitor = ActivityMonitor.getInstance();

    // The registered flag is read and set under the monitor's own lock. It stays false when the
    // application context is not an Application, so a later construction tries again.
    synchronized (appStateMonitor) {
      if (!appStateMonitor.registered) {
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
          ((Application) appContext).registerActivityLifecycleCallbacks(appStateMonitor);
          appStateMonitor.registered = true;
        }
      }
    }

    // A new listener is added on every construction with no duplicate check; the list's own lock
    // guards the add.
    PerfConfigInitializer listener = new PerfConfigInitializer();
    synchronized (appStateMonitor.listeners) {
      appStateMonitor.listeners.add(listener);
    }

    // The app-start trace is set up only when a startup time is supplied; with null, only gauge
    // collection below runs.
    if (appStartExecutor != null) {
      AppStartTrace appStartTrace;
      if (AppStartTrace.y != null) {
        appStartTrace = AppStartTrace.y;
      } else {
        AppStartConfig appStartConfig = AppStartConfig.instance;
        Clock clock = new Clock();
        // Double-checked locking on the class: the second check inside the lock keeps two racing
        // threads from each creating a trace. The trace gets a pool of at most one thread whose
        // idle keep-alive is x plus 10 seconds.
        if (AppStartTrace.y == null) {
          synchronized (AppStartTrace.class) {
            if (AppStartTrace.y == null) {
              AppStartTrace.y = new AppStartTrace(appStartConfig, clock, ConfigManager.getInstance(),
                  new ThreadPoolExecutor(0, 1, AppStartTrace.x + 10L, TimeUnit.SECONDS,
                      new LinkedBlockingQueue<>()));
            }
          }
        }
        appStartTrace = AppStartTrace.y;
      }
      synchronized (appStartTrace) {
        if (!appStartTrace.a_5) {
          ProcessLifecycleOwner.get().getLifecycle().addObserver(appStartTrace);
          Context appContext = context.getApplicationContext();
          if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(appStartTrace);
            // Once v is true it stays true; otherwise it takes the result of d for this context.
            appStartTrace.v = appStartTrace.v || AppStartTrace.d(appContext);
            appStartTrace.a_5 = true;
            appStartTrace.f = appContext;
          }
        }
      }
      // Queues the trace's task on the caller's executor, whether or not this call did the
      // registration above.
      executor.execute(new AppStartTrace.c_2(appStartTrace));
    }

    // Gauge collection starts in every case, including when no startup time was given.
    SessionManager sessionManager = SessionManager.getInstance();
    sessionManager.initializeGaugeCollection();
  }
}
