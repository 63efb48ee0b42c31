/*
 * Runs the app's real splash and sign-in activities in their own sandbox against a local Backend,
 * starting from the intent the shortcut carries. The splash is polled until it starts another
 * activity, and by then the environment and the shortcut label must already be updated. Sign-in is
 * then built from that next intent. Because sign-in ends the process, a temporary SecurityManager
 * turns the exit into an exception. The test checks that exception, then reads the stored flag and
 * the scheduled alarm.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import com.miroro.inhome.splash_screen.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import testsupport.Backend;
import testsupport.TestKeyStore;

/**
 * The launcher's "Switch to Staging" shortcut opens the splash, which stores the other
 * environment and relabels the shortcut; sign-in then sets the splash's relaunch alarm and ends
 * the process.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.envswitch"})
public class EnvironmentSwitchTest {

  @Test
  public void shortcutStoresStagingAndRelaunchesFromSplash() throws Exception {
    TestKeyStore.install();
    try (Backend backend = new Backend()) {
      // Points the app at this Backend before any activity reads the environment.
      Backend.storeAppEnvironment(backend.url);
      Application app = RuntimeEnvironment.getApplication();

      Intent shortcut = new Intent(Intent.ACTION_VIEW, Uri.parse("https://inhome.miroro.com/splash"))
          .setClass(app, SplashActivity.class).putExtra("change_environment", true);
      // The shortcut the app pushed on an earlier start, as the launcher holds it.
      ShortcutManagerCompat.pushDynamicShortcut(app, new ShortcutInfoCompat.Builder(app, "shortcut_change_env")
          .setShortLabel("Switch to Staging").setIntent(shortcut).build());
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
      Intent next = null;
      // Polls for up to 60 s: idle runs main-thread work, and the 50 ms sleep lets the splash's
      // background work move on; getNextStartedActivity also removes the intent it returns.
      for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; ) {
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(splash).getNextStartedActivity();
        if (next == null) Thread.sleep(50);
      }
      assertNotNull("the splash started no activity", next);
      AppEnvironmentPrefManager environment = new AppEnvironmentPrefManager(app);
      assertEquals("stg", environment.getString("environment", null));
      assertEquals("Switch to Teflon",
          ShortcutManagerCompat.getDynamicShortcuts(app).get(0).getShortLabel().toString());

      // checkPermission is emptied so that installing the manager and ordinary calls are not
      // refused; checkExit throws with the status, so a System.exit in sign-in becomes an
      // exception instead of stopping the JVM.
      System.setSecurityManager(new SecurityManager() {
        @Override public void checkPermission(java.security.Permission perm) {}
        @Override public void checkExit(int status) {
          throw new SecurityException("exit " + status);
        }
      });
      try {
        Robolectric.buildActivity(SignInActivity.class, next).setup();
        fail("sign-in did not end the process");
      } catch (RuntimeException e) {
        Throwable t = e;
        while (t != null && !(t instanceof SecurityException)) t = t.getCause();
        assertEquals("exit 0", t == null ? e.toString() : t.getMessage());
      } finally {
        // Clearing the manager in finally restores normal exits for the rest of the run, whether
        // the checks passed or not.
        System.setSecurityManager(null);
      }
      // With a default of true, this passes only if false was actually stored.
      assertFalse(environment.getBoolean("change_env_required", true));
      // peekNextScheduledAlarm leaves the alarm in place; the intent saved in its PendingIntent
      // must carry the splash address.
      ShadowAlarmManager.ScheduledAlarm alarm =
          shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
      assertEquals("https://app.example/splash",
          shadowOf(alarm.operation).getSavedIntent().getDataString());
    }
  }
}
