package com.miroro.inhome.onboarding.fennonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.onboarding.OnBoardingActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import steps.ScreenTransition;
import testsupport.SignedIn;
import testsupport.StandInCamera;

/**
 * The grocery box's scanner step, on the back camera, refuses a QR code that is
 * not a box's ("Invalid QR code") and takes one ending in 'B' as the box to set up.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.fennonix"})
public class FennoNixScannerTest {
  @Test
  public void scannerRefusesOtherCodesAndTakesTheBoxCode() throws Exception {
    try (SignedIn signedIn = new SignedIn("1001")) {
      InHomeApplication app = signedIn.app;
      StandInCamera.install(app);
      shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

      OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class,
          new Intent(app, OnBoardingActivity.class).putExtra("arg_context", "grocery_box")).setup().get();
      // the wizard's first grocery-box step, then its scanner step as the wizard shows it
      settle(() -> activity.getSupportFragmentManager().getFragments().stream()
          .anyMatch(shown -> shown.getId() != 0 && shown.isResumed()));
      FennoNixScannerFragment scanner = new FennoNixScannerFragment();
      activity.replaceFragment(scanner, ScreenTransition.None.INSTANCE);
      settle(() -> scanner.getView() != null);
      TextView result = scanner.getView().findViewById(R.id.scanComplete);
      View done = scanner.getView().findViewById(R.id.doneButton);

      // the camera is bound once its provider is ready, after the view shows
      settle(() -> {
        try {
          return StandInCamera.show(activity, "stubs/camera/other-qr.png") == 1;
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
      settle(() -> result.getText().toString().contains("Invalid QR code"));

      Thread.sleep(1100); // the analyzer takes at most one frame a second
      assertEquals(1, StandInCamera.show(activity, "stubs/camera/box-qr.png"));
      settle(() -> activity.getString(R.string.scan_complete).contentEquals(result.getText()));
      assertEquals("GB-2231-B", activity.getViewModel().getPendingInput());
      assertEquals(View.VISIBLE, done.getVisibility());
      // camera released: the release reaches CameraX after the result shows (a frame with no QR code)
      settle(() -> {
        try {
          return StandInCamera.show(activity, "stubs/camera/licence-adult.png") == 0;
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
    }
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the screen did not get there", done.getAsBoolean());
  }
}
