/*
 * Raises the backend's recommended build, signs a member in and opens HomeActivity from the splash
 * screen's next intent. It waits for the app-update card title, clicks the nearest clickable
 * ancestor of the title and checks that a view intent for the app's store page was started. settle
 * pumps the main looper and sleeps until its condition holds or 60 s pass, then asserts it. The
 * key store is installed and the backend started in the constructor, before the lazily loaded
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
 * When the service config recommends a newer build, the Current tab's to-do pager shows
 * the app-update card (UpdateTodoCardDelegate), whose tap opens the app's store page.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"app.delivery.cards.todo"})
public class UpdateTodoCardTest {
  private final Backend backend;

  public UpdateTodoCardTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void recommendedUpdateCardOpensTheStorePage() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    // Changed on the fake backend's state before the session and activity exist, so the first
    // service-config response already carries this build number.
    backend.server.state.getAsJsonObject("service_config").addProperty("minimum_recommended_build", "289");
    new Session(RuntimeEnvironment.getApplication(), backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, testsupport.Splash.next()).setup().get();
    View root = home.getWindow().getDecorView();
    String title = home.getString(R.string.app_update_todo_title);
    // The card is built only after the service config is fetched and handled on the main looper,
    // so the lookup has to wait.
    settle(() -> Views.find(root, title) != null);
    View card = Views.find(root, title);
    while (!card.hasOnClickListeners()) card = (View) card.getParent();
    card.performClick();

    Intent store = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The store URL carries the application id as its id parameter.
    assertEquals("https://play.google.com/store/apps/details?id=com.miroro.inhome", store.getDataString());
  }

  // Each pass idles the main looper for 50 ms, then sleeps 20 ms of real time so background
  // threads can post. The final assertion fails when 60 s pass without the condition holding.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }
}
