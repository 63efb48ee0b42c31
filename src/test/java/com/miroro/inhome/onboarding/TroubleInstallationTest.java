/*
 * Runs the wizard from the onboard deep link for user 6001 and picks the garage-opener option. It
 * then plays the browser's part: it requests the page the WebView was asked to load, without
 * following redirects, and passes the Location header to the WebView client as a real redirect
 * would arrive. With that account the wizard must land on the trouble screen, whose restart button
 * starts an activity whose data is the onboard link.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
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
import java.net.HttpURLConnection;
import java.net.URL;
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
 * The trouble screens: a garage opener picked in the wizard whose partner account
 * has no doors (user 6001) ends on the trouble-installing screen, whose restart opens onboarding
 * again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.trouble"})
public class TroubleInstallationTest {
  @Test
  public void partnerAccountWithoutDoorsShowsTheTroubleScreen() throws Exception {
    try (SignedIn signedIn = new SignedIn("6001")) {
      InHomeApplication app = signedIn.app;

      Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/onboard"))
          .setPackage(app.getPackageName());
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, link).setup().get();
      View decor = wizard.getWindow().getDecorView();
      settle(() -> wizard.findViewById(R.id.start) != null);
      wizard.findViewById(R.id.start).performClick();
      // The option's label is kept in a variable because it is used both to wait for the view and
      // to click it.
      String genie = "Genie or Aladdin Connect garage opener";
      settle(() -> Views.find(decor, genie) != null);
      Views.find(decor, genie).performClick();
      wizard.findViewById(R.id.next).performClick();

      // The partner's sign-in page redirects to the app with a code, as the web view hands it on.
      settle(() -> wizard.findViewById(R.id.webView) != null
          && shadowOf((WebView) wizard.findViewById(R.id.webView)).getLastLoadedUrl() != null);
      WebView web = wizard.findViewById(R.id.webView);
      HttpURLConnection page = (HttpURLConnection) new URL(
          shadowOf(web).getLastLoadedUrl().replaceFirst("^https:", "http:")).openConnection();
      // With redirects off, Location holds the redirect that carries the code, rather than that
      // redirect being followed.
      page.setInstanceFollowRedirects(false);
      // Handing the redirect to the client mirrors a WebView navigation; the wizard takes it from
      // there.
      shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));

      settle(() -> wizard.findViewById(R.id.restartInstallation) != null);
      wizard.findViewById(R.id.restartInstallation).performClick();
      // The restart intent is read from the application's shadow rather than the activity's.
      Intent restart = shadowOf(app).getNextStartedActivity();
      assertEquals("https://app.example/onboard", restart.getDataString());
    }
  }

  // Same polling loop as the other wizard tests, failing after 60 seconds with its message.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the wizard did not get there", done.getAsBoolean());
  }
}
