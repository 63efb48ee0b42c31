package com.miroro.inhome.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;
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
 * On screen: home's deliveries page is the hub; its Current tab shows a card per
 * current delivery of the stand-in member, its Past tab the past ones, and a past row opens that
 * delivery's details.
 */
// A sandbox of its own: the application's start sets process-wide state. A tall screen, so that
// every row is laid out.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"com.miroro.inhome.delivery.past_deliveries"})
public class DeliveriesHubTest {
  private final Backend backend;

  public DeliveriesHubTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  private static View waitFor(View root, String text) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; Views.find(root, text) == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    return Views.find(root, text);
  }

  @Test
  public void currentAndPastTabsShowTheDeliveriesAndTheirRowsOpenTheirDetails() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    Context context = RuntimeEnvironment.getApplication();
    new Session(context, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    Intent next = testsupport.Splash.next();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    View root = home.getWindow().getDecorView();

    // The Current tab: the two current deliveries (on the way, scheduled).
    assertNotNull(waitFor(root, "Arriving 2026-12-15"));
    assertNotNull(Views.find(root, "Arriving 2026-12-18"));

    // A current card's tap (its DeliveryConsumer: tracked, then handed to the hub) opens its details.
    View card = Views.find(root, "Arriving 2026-12-15");
    while (!card.hasOnClickListeners()) card = (View) card.getParent();
    card.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent current = shadowOf(home).getNextStartedActivity();
    assertEquals(DeliveryDetailsActivity.class.getName(), current.getComponent().getClassName());
    assertEquals(501, ((Delivery) current.getParcelableExtra("arg_delivery")).getId());

    home.findViewById(R.id.pastPage).performClick();
    assertNotNull(waitFor(root, "$54.20 (9 items)"));
    assertNotNull(Views.find(root, "Canceled"));

    View row = Views.find(root, "$54.20 (9 items)");
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent details = shadowOf(home).getNextStartedActivity();
    assertEquals(DeliveryDetailsActivity.class.getName(), details.getComponent().getClassName());
    assertEquals(401, ((Delivery) details.getParcelableExtra("arg_delivery")).getId());
  }
}
