/*
 * Runs the camera activity for a signed-in user whose backend record the test can read directly,
 * and feeds it two licence images through StandInCamera. The first image must only change the
 * hint, leaving alcohol_verified false. The second must reach the backend and set it true. Every
 * wait goes through settle, which mixes simulated main-looper time with real sleeps because camera
 * analysis and network calls run on other threads.
 */
package com.miroro.inhome.alcohol_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.SignedIn;
import testsupport.StandInCamera;

/**
 * The age check's camera screen as the app's component builds it reads a licence's
 * barcode; under age is shown at once, a valid one goes to the verification call.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.miroro.inhome.alcohol_delivery"})
public class AgeScanTest {
  @Test
  public void licenceScanShowsUnderAgeThenVerifiesAnAdult() throws Exception {
    // try-with-resources closes the signed-in session even when an assertion fails.
    try (SignedIn signedIn = new SignedIn("1001")) {
      BackendServer backend = signedIn.backend;
      InHomeApplication app = signedIn.app;

      StandInCamera.install(app);
      CameraViewActivity activity = Robolectric.buildActivity(CameraViewActivity.class).setup().get();
      TextView hint = activity.findViewById(R.id.hintView);

      // the back camera's frames reach the controller's licence analyzer
      settle(() -> activity.getCameraController() != null && activity.getCameraController().getCamera() != null);
      assertEquals(1, StandInCamera.show(activity, "stubs/camera/licence-under-age.png"));
      settle(() -> activity.getString(R.string.scanning_invalid_age).contentEquals(hint.getText()));
      JsonObject user = backend.find("users", "id", "1001");
      assertFalse(user.get("alcohol_verified").getAsBoolean());

      Thread.sleep(1100); // the analyzer takes at most one frame a second
      assertEquals(1, StandInCamera.show(activity, "stubs/camera/licence-adult.png"));
      settle(() -> activity.getString(R.string.scanning_verified).contentEquals(hint.getText()));
      assertTrue(user.get("alcohol_verified").getAsBoolean());
    }
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    // Each round advances the main looper's clock by 50 ms, running whatever is due by then, and
    // sleeps 20 ms of real time for other threads; the condition is tested before the deadline, so
    // the loop ends as soon as done holds, or after 60 s.
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    // Rechecking here lets a condition that turned true on the last round pass, and gives a
    // readable message when it never did.
    assertTrue("the screen did not get there", done.getAsBoolean());
  }
}
