package com.miroro.inhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.miroro.inhome.authentication.SignInActivity;
import com.miroro.inhome.splash_screen.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.TestKeyStore;

/** The app starts from its manifest and sends a user who never signed in to sign-in. */
// A sandbox of its own (a distinct instrumentation config): the application's start plants log trees
// and sets process-wide state that the other tests don't expect.
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"com.miroro.inhome.start"})
public class StartTest {

  @BeforeClass
  public static void keystore() {
    TestKeyStore.install();
  }

  @Test
  public void newUserReachesSignIn() throws InterruptedException {
    reachesSignIn(Robolectric.buildActivity(SplashActivity.class).setup());
    // A link with no path opens the splash the same way.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://inhome.miroro.com"));
    reachesSignIn(Robolectric.buildActivity(SplashActivity.class, link).setup());
  }

  private static void reachesSignIn(ActivityController<SplashActivity> splash) throws InterruptedException {
    // The splash decides off the main thread, then starts the next screen on it.
    Intent next = null;
    for (long end = System.currentTimeMillis() + 60_000; next == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(splash.get()).getNextStartedActivity();
      if (next == null) {
        Thread.sleep(50);
      }
    }
    assertNotNull("the splash started no activity", next);
    assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());

    SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
    assertNotNull(signIn.findViewById(R.id.top_container));
  }
}
