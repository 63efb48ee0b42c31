/*
 * Feeds a delivery push to PushMessagingService while the app is marked as being in the
 * foreground, and checks both of its outputs. One output is a single message on the in-app
 * handler's stream carrying the delivery id. The other is a notification posted under id 501, the
 * delivery number from the push, titled from the push's t field. The subscription is made before
 * the message arrives, so the published list catches it.
 */
package com.miroro.inhome.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.PushMessageModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.Backend;
import testsupport.TestKeyStore;

/**
 * A delivery push received in the foreground goes to the in-app bus and is posted as the
 * delivery's local notification.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.firebase"})
public class PushMessagingServiceTest {
  // One server per test instance, opened in the constructor and closed after the test.
  private final Backend backend;

  public PushMessagingServiceTest() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void foregroundDeliveryPushIsPublishedAndNotified() throws Exception {
    Backend.storeAppEnvironment(backend.url);
    Context context = RuntimeEnvironment.getApplication();
    // the process lifecycle's ON_START, as the app is in the foreground
    ((InHomeApplication) context).isBackgrounded().set(false);
    // create() runs the service's onCreate before its handler is read and subscribed to.
    PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
    List<PushMessageModel> published = new ArrayList<>();
    service.inAppMessageHandler.observe().subscribe(published::add);

    Bundle data = new Bundle();
    data.putString("t", "On the way");
    data.putString("a", "Your associate is on the way");
    // The extra field holds a JSON string; its delivery id 501 is what both checks below compare
    // against.
    data.putString("extra", "{\"pf_event_type\":\"delivery\",\"pf_event_delivery_id\":\"501\","
        + "\"pf_event_status\":\"in_progress\",\"pf_event_destination\":\"deliveries-detail\"}");
    // Called directly with a RemoteMessage built from the bundle, in place of a real delivery from
    // the messaging library.
    service.onMessageReceived(new RemoteMessage(data));
    // Runs any main-looper work before the assertions, in case publishing or notifying was queued
    // there.
    shadowOf(Looper.getMainLooper()).idle();

    // Exactly one message reached the stream for the one push received.
    assertEquals(1, published.size());
    assertEquals("501", ((DeliveryPush) published.get(0)).getDeliveryId());
    // Looks the notification up by id 501, the same number as the push's delivery id.
    Notification shown = shadowOf((NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE)).getNotification(501);
    assertEquals("On the way", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
  }
}
