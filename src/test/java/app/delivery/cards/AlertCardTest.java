/*
 * Drives the home screen end to end against a local fake backend. The constructor installs the
 * test key store and starts the backend. The test then stores the backend's address as the app
 * environment, saves a member's credential and follows the splash screen's next intent into
 * HomeActivity. It then pumps the main looper until the alert texts appear.
 */
package app.delivery.cards;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.home_screen.HomeActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;
import testsupport.TestKeyStore;
import testsupport.Views;

/**
 * A member whose payment is at risk, with no device and not opted in to delivery without
 * one, gets the Current tab's alert cards (the server's warning and the doorstep alert).
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"app.delivery.cards.alerts"})
public class AlertCardTest {
  // Created for each test instance and closed in tearDown, so no backend outlives its test.
  private final Backend backend;

  public AlertCardTest() throws Exception {
    // Installed in the constructor so it is in place before the backend starts and before the
    // lazily loaded application first runs.
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void homeShowsTheAlertCards() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    new Session(RuntimeEnvironment.getApplication(), backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("2001", "spid-2001", false));
    Intent next = testsupport.Splash.next();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    View root = home.getWindow().getDecorView();
    String doorstep = home.getString(com.miroro.inhome.R.string.doorstep_delivery);
    // Each pass runs 50 ms of the paused main looper's queued work, then sleeps 20 ms of real time
    // so background threads can post results. The loop stops when the text shows or after 60 s of
    // wall-clock time.
    for (long end = System.currentTimeMillis() + 60_000; Views.find(root, doorstep) == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    // Fails here when the deadline passed without the doorstep text appearing.
    assertNotNull(Views.find(root, doorstep));
    assertNotNull(Views.find(root, "Update your payment method to keep your deliveries coming."));
  }
}
