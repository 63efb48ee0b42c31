package com.miroro.inhome.delivery.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.WalmartCredential;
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
 * A link to an order opens its details, fetched from the backend stand-in, and the "Manage
 * order" row opens the order's page in the browser (through a chooser).
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// A tall screen, so that every row of the list is laid out.
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"com.miroro.inhome.delivery.details"})
public class DeliveryDetailsTest {
  private final Backend backend;

  public DeliveryDetailsTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void orderLinkShowsTheDeliveryAndManagesTheOrder() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
    new Session(app, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    app.userStore.observeProfile(true).blockingSubscribe();

    DeliveryDetailsActivity activity = Robolectric.buildActivity(DeliveryDetailsActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/orders/ORD-401"))).setup().get();
    View root = activity.getWindow().getDecorView();
    for (long end = System.currentTimeMillis() + 60_000; Views.find(root, "Order summary") == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertNotNull(Views.find(root, "Order summary"));
    // the home's address, which has no second street line
    assertNotNull(Views.find(root, "12 Elm Street \nSpringfield, IL 62701"));
    // the status label is placed over its status's icon (the delivery is complete) once the
    // meter has moved, 350 ms after the row was bound
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    View label = root.findViewById(com.miroro.inhome.R.id.deliveryStatus);
    View icon = root.findViewById(com.miroro.inhome.R.id.complete);
    float iconX = ((View) icon.getParent()).getX() + icon.getX();
    assertTrue(label.getX() + label.getWidth() > iconX && label.getX() < iconX + icon.getWidth());

    View manage = Views.find(root, "Manage order");
    assertNotNull(manage);
    ((View) manage.getParent()).performClick();
    Thread.sleep(100);
    shadowOf(Looper.getMainLooper()).idle();
    Intent chooser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Uri.parse("https://www.retailer.example/orders/ORD-401"), page.getData());
  }
}
