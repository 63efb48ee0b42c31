/*
 * Runs the home screen against a local test backend with a saved credential, then finds the
 * grocery delivery cell by its label, clicks it and checks the sheet that appears. The backend is
 * made in the constructor and closed in tearDown. The test points the app's environment at the
 * backend's URL and saves the credential before HomeActivity is built, so both are in place when
 * the activity starts. settle bridges each asynchronous step by polling a condition while it
 * advances the main looper.
 */
package app.fulfillment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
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
 * A tap on the Current tab's grocery service (CellAdapter's fulfillment cell) opens the
 * fulfillment instructions sheet, injected through AppComponent, with the delivery steps.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"app.fulfillment.sheet"})
public class FulfillmentInstructionsSheetTest {
  private final Backend backend;

  // JUnit makes a new instance for each test method, so each test gets a freshly installed key
  // store and its own backend.
  public FulfillmentInstructionsSheetTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void groceryServiceOpensTheDeliveryInstructions() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    new Session(RuntimeEnvironment.getApplication(), backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, testsupport.Splash.next()).setup().get();
    View root = home.getWindow().getDecorView();
    String groceries = home.getString(R.string.fulfillmentTypeDeliveryButton);
    settle(() -> Views.find(root, groceries) != null);
    View cell = Views.find(root, groceries);
    while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
    cell.performClick();
    settle(() -> home.getSupportFragmentManager().findFragmentByTag("carousel") != null);

    FulfillmentInstructionsSheet sheet =
        (FulfillmentInstructionsSheet) home.getSupportFragmentManager().findFragmentByTag("carousel");
    // A non-null tracker shows that field injection ran on the sheet.
    assertNotNull(sheet.analyticsTracker);
    View view = sheet.requireView();
    assertEquals("Start your delivery", ((Button) view.findViewById(R.id.startFulfillment)).getText().toString());
    assertEquals(5, ((RecyclerView) view.findViewById(R.id.thingsToDoCarousel)).getAdapter().getItemCount());
  }

  // Polls for up to 60 seconds. Each round advances the main looper's clock by 50 ms and sleeps 20
  // ms of real time, so both posted work and anything the looper does not run can move on. The
  // final assertion fails the test if the condition never held.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }
}
