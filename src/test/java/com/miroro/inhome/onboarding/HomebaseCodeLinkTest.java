/*
 * Feeds OnBoardingActivity two onboard deep links for signed-in member 1003. The first code should
 * bring up the fragment tagged "HomebaseConnectError". The second is delivered with
 * controller.newIntent to the same activity and should put OnBoardingCompletionFragment in the
 * root container. The server is then checked for a lock with manufacturer id "HB-106". link builds
 * the VIEW intents, and settle waits for each screen.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import backend.BackendServer;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.SignedIn;

/**
 * The onboard link's hub code links the hub; a code the server doesn't know shows
 * the connect error, the hub's own code goes to the completion screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.homebase"})
public class HomebaseCodeLinkTest {
  @Test
  public void onboardLinkWalksTheQuestionsOfTheChosenDevice() throws Exception {
    try (SignedIn signedIn = new SignedIn("1003")) {
      BackendServer backend = signedIn.backend;
      InHomeApplication app = signedIn.app;

      // The intent names no component, so buildActivity supplies OnBoardingActivity; the first
      // link carries code "HB-0000".
      ActivityController<OnBoardingActivity> controller = Robolectric.buildActivity(OnBoardingActivity.class,
          link("https://app.example/onboard?code=HB-0000")).setup();
      OnBoardingActivity wizard = controller.get();
      settle(() -> wizard.getSupportFragmentManager().findFragmentByTag("HomebaseConnectError") != null);

      // newIntent hands the second link to the already running wizard instead of creating another
      // activity.
      controller.newIntent(link("https://app.example/onboard?code=HB-2468"));
      settle(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.rootContainer)
          instanceof OnBoardingCompletionFragment);
      // Looked up by manufacturer id after the completion screen shows, so the lock is checked
      // once linking has finished.
      assertTrue(backend.find("locks", "manufacturer_id", "HB-106") != null);
    }
  }

  // Builds a bare ACTION_VIEW intent from the parsed URL.
  private static Intent link(String url) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  // Advances the main looper by 50 ms and sleeps 20 ms per poll for up to a minute. The final
  // assert fails with a message if the condition never holds.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the hub link did not get there", done.getAsBoolean());
  }
}
