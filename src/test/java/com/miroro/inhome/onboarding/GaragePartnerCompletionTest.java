/*
 * Starts OnBoardingActivity for signed-in member 1007 with the "myq" context, redirect_to_home and
 * the garage lock category. It waits for the pair button, found by its text, clicks it, and checks
 * that the started activity is a VIEW intent on an https URL. settle drives each wait by polling
 * its condition while advancing the main looper. It fails with a message if the condition never
 * holds within a minute.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.data.models.Lock;
import java.time.Duration;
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
 * A garage opener's partner app (home access's "myq" context) ends the wizard on
 * the garage-partner completion screen, whose button opens the partner's page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.deliveryQuestion"})
public class GaragePartnerCompletionTest {
  @Test
  public void pairButtonOpensThePartnersPage() throws Exception {
    // SignedIn is closed by try-with-resources once the checks are done.
    try (SignedIn signedIn = new SignedIn("1007")) {
      InHomeApplication app = signedIn.app;

      Intent intent = new Intent(app, OnBoardingActivity.class).putExtra("arg_context", "myq")
          .putExtra("redirect_to_home", true).putExtra("DEVICE_CATEGORY", Lock.Category.MyQLock.INSTANCE);
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
      // The pair button appears only after asynchronous steps, so the test waits for Views.find to
      // locate it by text in the decor view.
      settle(() -> Views.find(wizard.getWindow().getDecorView(), "Pair myQ") != null);
      Views.find(wizard.getWindow().getDecorView(), "Pair myQ").performClick();
      // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
      settle(() -> shadowOf(wizard).peekNextStartedActivity() != null);
      Intent browser = shadowOf(wizard).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, browser.getAction());
      // The URL is the assertion message, so a failure shows what was opened.
      assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://"));
    }
  }

  // idleFor advances the paused looper's clock by 50 ms, so delayed posts run, and the sleep gives
  // background threads time. The final assert turns a timeout into a test failure.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the completion screen did not get there", done.getAsBoolean());
  }
}
