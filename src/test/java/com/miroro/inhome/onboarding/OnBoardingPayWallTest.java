/*
 * Opens the onboarding wizard from its deep link, picks a partner lock and checks the page the
 * wizard then loads in its WebView: the path, the categoryId query parameter, and how its
 * WebViewClient treats two follow-up URLs. Robolectric's WebView shadow only records loads, so the
 * test calls shouldOverrideUrlLoading directly with URLs built from the signed-in backend's base
 * url. It then waits for the next wizard question to appear, with settle pumping the main looper
 * between steps.
 */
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
 * A partner lock picked in the wizard opens the membership paywall page for that
 * lock; the page's redirect to its done page hands on to the next question, any other page stays.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.paywall"})
public class OnBoardingPayWallTest {
  @Test
  public void paywallDonePageLeadsToTheNextQuestion() throws Exception {
    try (SignedIn signedIn = new SignedIn("1003")) {
      String url = signedIn.url;
      InHomeApplication app = signedIn.app;

      // setPackage keeps the intent aimed at this app; the wizard is built directly from it, so
      // the link's data reaches OnBoardingActivity as it would from outside.
      Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/onboard"))
          .setPackage(app.getPackageName());
      Activity wizard = Robolectric.buildActivity(OnBoardingActivity.class, link).setup().get();
      View screen = wizard.getWindow().getDecorView();
      settle(() -> wizard.findViewById(R.id.start) != null);
      wizard.findViewById(R.id.start).performClick();
      settle(() -> Views.find(screen, "Level Lock") != null);
      Views.find(screen, "Level Lock").performClick();
      wizard.findViewById(R.id.next).performClick();

      // Both conditions are needed: the WebView can be inflated before any url has been requested,
      // and getLastLoadedUrl stays null until then.
      settle(() -> wizard.findViewById(R.id.webView) != null
          && shadowOf((WebView) wizard.findViewById(R.id.webView)).getLastLoadedUrl() != null);
      WebView page = wizard.findViewById(R.id.webView);
      Uri paywall = Uri.parse(shadowOf(page).getLastLoadedUrl());
      assertTrue(paywall.toString(), paywall.getPath().endsWith("/device-paywall"));
      // Writing "6".equals(...) turns a missing parameter (null) into a plain assertion failure
      // rather than a NullPointerException.
      assertTrue(paywall.toString(), "6".equals(paywall.getQueryParameter("categoryId")));

      // A false return means the client lets the WebView load the url itself, so the join page
      // keeps the user on the paywall.
      assertTrue(!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url + "/device-paywall/join"));
      // A true return means the client handled the url itself; for the done page that handling
      // moves the wizard on, which the next settle waits for.
      assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url + "/device-paywall/done/"));
      settle(() -> Views.find(screen, "Where do you want your orders delivered?") != null);
    }
  }

  // Same polling loop as the other wizard tests: 50 ms of looper time and 20 ms of sleep per
  // round, for up to 60 seconds.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the paywall did not get there", done.getAsBoolean());
  }
}
