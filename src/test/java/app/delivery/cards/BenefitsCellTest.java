/*
 * Signs a member in against a local fake backend, opens HomeActivity from the splash screen's next
 * intent and waits for the benefits title to render. It then clicks the nearest clickable ancestor
 * of that title and checks the intent the click started. settle pumps the main looper and sleeps
 * until its condition holds or 60 s pass, then asserts the condition. The key store is installed
 * and the backend started in the constructor, so both are ready before the lazily loaded
 * application starts.
 */
package app.delivery.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.home_screen.HomeActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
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
 * The Current tab's services cell ends with the membership benefits card
 * (MultiTypeDelegate), whose tap opens the benefits page.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"app.delivery.cards.benefits"})
public class BenefitsCellTest {
  private final Backend backend;

  public BenefitsCellTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void benefitsCardOpensTheBenefitsPage() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    // Saving the credential before the activity is built makes the home screen open signed in.
    new Session(RuntimeEnvironment.getApplication(), backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, testsupport.Splash.next()).setup().get();
    View root = home.getWindow().getDecorView();
    String title = home.getString(R.string.your_plus_benefits);
    // The title is rendered only after the backend's responses are handled on the main looper, so
    // the lookup must wait.
    settle(() -> Views.find(root, title) != null);
    View card = Views.find(root, title);
    while (!card.hasOnClickListeners()) card = (View) card.getParent();
    card.performClick();

    // Returns the intent the click started, or null if none was started, which makes the next line
    // fail.
    Intent page = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("https://www.store.example/plus/benefits", page.getDataString());
  }

  // Each pass idles the main looper for 50 ms and sleeps 20 ms of real time so background work can
  // post. The final assertion fails once the 60 s deadline passes without the condition holding.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }
}
