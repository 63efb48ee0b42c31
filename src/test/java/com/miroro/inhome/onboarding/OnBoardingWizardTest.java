/*
 * Checks that the onboard deep link resolves to an activity of this app, builds OnBoardingActivity
 * from that link and taps through its start screen. It then picks an entry device by its visible
 * label and waits for the following question by its text, showing that the chosen device decides
 * the wizard's next step. Each wait uses settle to pump the main looper in small steps until the
 * view shows or 60 seconds pass.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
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
 * The onboard deep link opens the wizard for a home that isn't set up; it goes
 * step by step, the entry device chosen on the first question deciding the next one.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding"})
public class OnBoardingWizardTest {
  @Test
  public void onboardLinkWalksTheQuestionsOfTheChosenDevice() throws Exception {
    try (SignedIn signedIn = new SignedIn("1003")) {
      InHomeApplication app = signedIn.app;

      Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/onboard"))
          .setPackage(app.getPackageName());
      // resolveActivity returns null when no manifest intent filter matches the link's action,
      // data and package, so this checks that the link is declared, not just that the activity can
      // be built.
      assertTrue(app.getPackageManager().resolveActivity(link, 0) != null);
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, link).setup().get();
      settle(() -> wizard.findViewById(R.id.start) != null);
      wizard.findViewById(R.id.start).performClick();

      // Views.find searches the whole decor view by text, so the option is found wherever the list
      // places it.
      settle(() -> Views.find(wizard.getWindow().getDecorView(), "Door keypad") != null);
      Views.find(wizard.getWindow().getDecorView(), "Door keypad").performClick();
      wizard.findViewById(R.id.next).performClick();
      settle(() -> Views.find(wizard.getWindow().getDecorView(), "Where is your entry keypad located?") != null);
    }
  }

  // Gives background loading and posted UI updates a chance to land between checks, and fails with
  // its message when the condition never holds.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the wizard did not get there", done.getAsBoolean());
  }
}
