package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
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
 * After the delivery questions, a partner lock's install intro asks where the lock
 * is, then the link screen; skipping it shows the partner-lock completion, whose "I don't have a
 * lock" goes to the home's lock page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.partnerlock"})
public class PartnerLockInstallTest {
  @Test
  public void installIntroEndsOnTheCompletion() throws Exception {
    try (SignedIn signedIn = new SignedIn("1003")) {
      String url = signedIn.url;
      InHomeApplication app = signedIn.app;

      Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/onboard"))
          .setPackage(app.getPackageName());
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, link).setup().get();
      View screen = wizard.getWindow().getDecorView();
      settle(() -> wizard.findViewById(R.id.start) != null);
      wizard.findViewById(R.id.start).performClick();
      settle(() -> Views.find(screen, "Level Lock") != null);
      Views.find(screen, "Level Lock").performClick();
      wizard.findViewById(R.id.next).performClick();

      settle(() -> wizard.findViewById(R.id.webView) != null);
      WebView page = wizard.findViewById(R.id.webView);
      // The return value is ignored; only the side effect of moving past the paywall matters here.
      shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url + "/device-paywall/done/");
      // Each step is a screen of its own: its Next is tapped once that screen shows.
      View[] tapped = {null};
      // A null entry means no option is picked on that screen and only its Next is tapped, as for
      // the third question here.
      for (String answer : new String[] {"Kitchen", "No", null}) {
        if (answer != null) {
          settle(() -> Views.find(screen, answer) != null);
          Views.find(screen, answer).performClick();
        }
        // Comparing by identity with the previously tapped view stops the loop from clicking the
        // old screen's Next again while the next screen is still on its way.
        settle(() -> wizard.findViewById(R.id.next) != null && wizard.findViewById(R.id.next) != tapped[0]);
        // A further 500 ms of looper time runs work posted as the new screen appears, before its
        // Next is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tapped[0] = wizard.findViewById(R.id.next);
        tapped[0].performClick();
      }
      settle(() -> Views.find(screen, "Install your smart lock") != null);
      wizard.findViewById(R.id.start).performClick();
      settle(() -> Views.find(screen, "Front door") != null);
      Views.find(screen, "Front door").performClick();
      wizard.findViewById(R.id.next).performClick();
      settle(() -> Views.find(screen, "Link your smart lock") != null);
      // The secondary button skips linking a lock and leads to the completion screen.
      wizard.findViewById(R.id.secondary).performClick();
      settle(() -> wizard.findViewById(R.id.dontHaveLock) != null);
      // Runs any work posted within the next second of looper time before the click, beyond the
      // moment the view first appeared.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      wizard.findViewById(R.id.dontHaveLock).performClick();
      // The destination is read from the activity's recorded started intents; only the extra is
      // checked, not the target class.
      settle(() -> shadowOf(wizard).peekNextStartedActivity() != null);
      Intent home = shadowOf(wizard).getNextStartedActivity();
      assertTrue(home.toString(), home.getBooleanExtra("redirect_lock_fragment", false));
    }
  }

  // Same settle as the other wizard tests, with a message naming these screens.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the partner-lock screens did not get there", done.getAsBoolean());
  }
}
