package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.miroro.inhome.splash_screen.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app's splash, started for the stored session. */
public final class Splash {
  private Splash() {}

  /** The intent the splash starts next (null if it starts none within about 10 s). */
  public static Intent next() throws InterruptedException {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    Intent next = null;
    for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(splash.get()).getNextStartedActivity();
      if (next == null) Thread.sleep(50);
    }
    return next;
  }
}
