/*
 * Drives an order's details screen through a pull-to-refresh against a local Backend. The test
 * signs in with a saved credential, loads the profile, opens the screen from an order link and
 * waits for the first total. It then edits that order's total in the backend's deliveries table
 * and calls the swipe layout's own refresh listener, as a pull would. Finally it waits for the new
 * total and checks that the spinner has stopped. The settle and shows helpers do the waiting:
 * settle polls the view tree through shows while advancing the main looper.
 */
package com.miroro.inhome.delivery.details;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.WalmartCredential;
import java.lang.reflect.Field;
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

/**
 * Pulling an order's details down (DeliveryDetailsListener) fetches the order again: the screen
 * shows it as the backend has it now and ends the spinner.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = {"app.inhome.cells"})
public class DeliveryDetailsRefreshTest {
  // One server per test instance, opened in the constructor and closed after the test; the app is
  // pointed at its url.
  private final Backend backend;

  public DeliveryDetailsRefreshTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void pullToRefreshShowsTheOrderAsTheBackendHasItNow() throws Exception {
    // Stored before the application object is first fetched. Under the lazy application that fetch
    // is what starts the app, so the start sees this url.
    Backend.storeAppEnvironment(backend.url);
    InHomeApplication app = (InHomeApplication) RuntimeEnvironment.getApplication();
    new Session(app, backend.url, new RecordingTracker()).manager
        .saveCredential(new WalmartCredential("1001", "spid-1001", false));
    // Blocks until the profile stream completes, so the member's profile is in place before the
    // screen opens.
    app.userStore.observeProfile(true).blockingSubscribe();
    DeliveryDetailsActivity activity = Robolectric.buildActivity(DeliveryDetailsActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/orders/ORD-401"))).setup().get();
    View root = activity.getWindow().getDecorView();
    // Waits for the first total, so the edit below lands only after the first fetch has been
    // shown.
    settle(root, "$54.20");
    // Edits in place only the row whose order number is ORD-401; every other delivery keeps its
    // total.
    for (JsonElement row : backend.server.table("deliveries")) {
      JsonObject order = row.getAsJsonObject().getAsJsonObject("order");
      if ("ORD-401".equals(order.get("number").getAsString())) order.addProperty("total", "$61.75");
    }

    SwipeRefreshLayout swipe = root.findViewById(R.id.swipeAbleDeliveryDetails);
    // Switched on first, so the isRefreshing check at the end shows that the screen itself ended
    // the spinner.
    swipe.setRefreshing(true);
    // the listener the screen set, as a pull calls it
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    // SwipeRefreshLayout keeps its listener in a private field; this lets the test read it.
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    settle(root, "$61.75");
    assertFalse(swipe.isRefreshing());
  }

  private static void settle(View root, String text) throws InterruptedException {
    // Polls for up to 60 s of real time. Each turn sleeps 50 ms so that background work can
    // finish, then runs the main-looper tasks due in the next 50 ms of its clock.
    for (long end = System.currentTimeMillis() + 60_000; shows(root, text) == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    // The awaited text is the failure message, so a timeout names what never appeared.
    assertNotNull(text, shows(root, text));
  }

  /** The first text view under this view whose text holds this (the order summary's lines). */
  private static View shows(View view, String text) {
    // Depth-first, this view before its children. The match is a substring, so "$61.75" also
    // matches a line such as "Total $61.75".
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = shows(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    // null when no text view in the tree holds the text; settle keeps polling on that.
    return null;
  }
}
