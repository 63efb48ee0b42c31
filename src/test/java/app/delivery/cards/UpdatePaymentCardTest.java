/*
 * Signs member 2002 in against a local fake backend and opens HomeActivity from the splash
 * screen's next intent. It waits, pumping the main looper, until an "Update payment" button
 * renders, then clicks it. The test checks that the click starts UpdatePaymentActivity with a URL
 * built from the backend's address and the member id. The key store is installed and the backend
 * started in the constructor, before the lazily loaded application starts.
 */
package app.delivery.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.home_screen.HomeActivity;
import com.miroro.inhome.membership.UpdatePaymentActivity;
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
 * A member whose payment is invalid gets the Current tab's payment card instead of the
 * dashboard, and its button opens the membership's account page.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"app.delivery.cards.payment"})
public class UpdatePaymentCardTest {
  private final Backend backend;

  public UpdatePaymentCardTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void paymentCardOpensTheAccountPage() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    new Session(RuntimeEnvironment.getApplication(), backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("2002", "spid-2002", false));
    Intent next = testsupport.Splash.next();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    View root = home.getWindow().getDecorView();
    // Each pass idles the main looper for 50 ms and sleeps 20 ms of real time for background work.
    // The loop stops once the button is found or after 60 s of wall-clock time.
    for (long end = System.currentTimeMillis() + 60_000; Views.find(root, "Update payment") == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    View button = Views.find(root, "Update payment");
    // A null here means the deadline passed without the button rendering.
    assertNotNull(button);
    button.performClick();
    // The click goes through startActivityForResult, so only the for-result record holds the
    // intent; the plain next-started lookup would not see it.
    Intent page = shadowOf(home).getNextStartedActivityForResult().intent;
    assertEquals(UpdatePaymentActivity.class.getName(), page.getComponent().getClassName());
    assertEquals(backend.url + "/membership/update?user=2002", page.getStringExtra("webURL"));
  }
}
