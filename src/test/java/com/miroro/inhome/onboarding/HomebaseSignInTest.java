package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import backend.BackendServer;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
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
 * Linking a hub (home access's "homebase" context) asks where it is and the
 * delivery questions, makes the hub's lock and terminal, and its Open button opens the hub's
 * sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.databinding"})
public class HomebaseSignInTest {
  @Test
  public void hubLinkEndsOnItsSignInPage() throws Exception {
    try (SignedIn signedIn = new SignedIn("1007")) {
      BackendServer backend = signedIn.backend;
      InHomeApplication app = signedIn.app;

      Intent intent = new Intent(app, OnBoardingActivity.class).putExtra("arg_context", "homebase")
          .putExtra("redirect_to_home", true).putExtra("DEVICE_CATEGORY", Lock.Category.Homebase.INSTANCE);
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
      // Captured once; Views.find searches this decor view again on every poll, so later screens
      // in the same window are still found.
      View screen = wizard.getWindow().getDecorView();
      settle(() -> Views.find(screen, "Front door") != null);
      Views.find(screen, "Front door").performClick();
      // The texts must follow the order the screens appear in. Each is awaited before next is
      // clicked, and a text that never shows makes settle fail.
      for (String question : new String[] {"Where is your lock installed?", "Where do you want your orders delivered?",
          "Do you have any pets in home?", "Do you have a gate or call box code?"}) {
        settle(() -> Views.find(screen, question) != null);
        wizard.findViewById(R.id.next).performClick();
      }
      settle(() -> wizard.findViewById(R.id.openHomebase) != null);
      // Checked only after the completion view exists, by which point the lock for home "h-1007"
      // must be on the server.
      assertTrue(backend.find("locks", "home_id", "h-1007") != null);
      // Runs two seconds of posted work before the click, so anything the screen schedules with a
      // delay up to then has run.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      wizard.findViewById(R.id.openHomebase).performClick();
      settle(() -> shadowOf(wizard).peekNextStartedActivity() != null);
      Intent browser = shadowOf(wizard).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, browser.getAction());
      // The check needs only the member id and redirect URI as a substring; the URL is the message
      // on failure.
      assertTrue(browser.getDataString(), browser.getDataString().contains("user=1007&redirect_uri=inhome://redirect"));
    }
  }

  // Each poll advances the main looper by 50 ms and sleeps 20 ms, for up to a minute. The final
  // assert fails with a message if the condition never holds.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the hub's sign-in did not get there", done.getAsBoolean());
  }
}
