/*
 * Opens the home-access screen for a signed-in account with a single door-keypad device, taps the
 * about-delivery row and checks the demo carousel dialog it shows. The shared settle helper
 * advances the main looper until each condition holds, so every lookup waits for the UI work the
 * step before it started. The carousel is found by its fragment tag. Its pages are then read from
 * the dialog's own window.
 */
package com.miroro.inhome.onboarding.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.data.models.DeviceList;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.SignedIn;
import testsupport.Views;

/**
 * Home access's "About InHome delivery" row opens the app demo carousel on its
 * first page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.demo"})
public class AppDemoCarouselTest {
  // Passes only if the tap adds the tagged carousel fragment and its pager holds five pages,
  // starting at index 0.
  @Test
  public void aboutRowOpensTheCarouselOnItsFirstPage() throws Exception {
    // try-with-resources closes the signed-in session when the test ends, even if an assertion
    // fails first.
    try (SignedIn signedIn = new SignedIn("1003")) {
      InHomeApplication app = signedIn.app;

      // A device list with only the keypad is enough to show the screen and its about row. The
      // trailing false is passed through unexamined.
      Intent intent = HomeAccessActivity.Companion.createIntent(app, Arrays.asList(
          new DeviceList.Device("keypad_lock", Lock.Category.KeypadDoor.INSTANCE, "Door keypad", null)),
          "Kitchen", false);
      // setup() takes the activity through create, start and resume, so the screen is visible
      // before any lookup.
      HomeAccessActivity activity = Robolectric.buildActivity(HomeAccessActivity.class, intent).setup().get();
      View root = activity.getWindow().getDecorView();
      // The row may be added after the first frame, so the click waits until findViewById returns
      // it.
      settle(() -> root.findViewById(R.id.aboutInHomeDelivery) != null);
      root.findViewById(R.id.aboutInHomeDelivery).performClick();

      // The tap adds the dialog through the fragment manager asynchronously. The cast below
      // assumes the tagged fragment is the carousel.
      settle(() -> activity.getSupportFragmentManager().findFragmentByTag("demo_dialog_device_list") != null);
      AppDemoCarouselFragment carousel = (AppDemoCarouselFragment) activity.getSupportFragmentManager()
          .findFragmentByTag("demo_dialog_device_list");
      // A dialog fragment draws in its own window, so its views are not under the activity's decor
      // view.
      View page = carousel.getDialog().getWindow().getDecorView();
      // Waiting for the first page's text makes sure the pager and its adapter exist before they
      // are read.
      settle(() -> Views.find(page, "Your to-dos, done better") != null);
      ViewPager2 slider = page.findViewById(R.id.onBoardingSlider);
      // The adapter's item count is the number of carousel pages.
      assertEquals(5, slider.getAdapter().getItemCount());
      assertEquals(0, slider.getCurrentItem());
    }
  }

  // Polls for up to 60 seconds of wall time. Each pass runs 50 ms of queued main-looper work, then
  // sleeps 20 ms so background threads can progress. If the condition is already true, the loop
  // body never runs and the assertion passes at once. On timeout, the assertion fails with the
  // message below.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the demo carousel did not get there", done.getAsBoolean());
  }
}
