/*
 * Publishes delivery pushes through one notifier and checks both outlets. Every push goes onto the
 * in-app bus, while the notification manager gets a notification keyed by the numeric delivery id.
 * A later push for the same delivery with the complete status removes that notification.
 */
package push.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.miroro.inhome.core.models.AppPage;
import com.miroro.inhome.data.models.DeliveryDestination;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.PushMessageModel;
import io.reactivex.rxjava3.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A delivery push on the in-app bus and as the local notification, then cancelled on completion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageNotifierTest {
  /**
   * Every push made here shares the destination, texts and time window, so only the id and status
   * vary between calls.
   */
  private static DeliveryPush push(String id, DeliveryStatus status) {
    return new DeliveryPush(id, status, DeliveryDestination.DeliveryDetail.INSTANCE, "Sam", "2 pm - 4 pm",
        "Your delivery is on its way", "Sam is driving to your home", null);
  }

  @Test
  public void deliveryPushIsPublishedNotifiedAndCancelledWhenComplete() {
    Context context = ApplicationProvider.getApplicationContext();
    NotificationManager manager = context.getSystemService(NotificationManager.class);
    manager.createNotificationChannel(new NotificationChannel("2", "Deliveries", NotificationManager.IMPORTANCE_HIGH));
    PushMessageNotifier notifier = new PushMessageNotifier(context);
    // The observer subscribes before any publish, so it counts every push.
    TestObserver<PushMessageModel> bus = notifier.observe().test();

    notifier.publish(push("501", DeliveryStatus.OnTheWay.INSTANCE));
    bus.assertValueCount(1);
    // The notification id is the delivery id read as a number, so delivery 501 is posted under id
    // 501.
    Notification shown = shadowOf(manager).getNotification(501);
    assertEquals("Your delivery is on its way", shadowOf(shown).getContentTitle().toString());

    // a delivery id that is not a number posts nothing
    notifier.publish(push("abc", DeliveryStatus.OnTheWay.INSTANCE));
    // Only the first notification is posted at this point; the push with the non-numeric id added
    // none.
    assertEquals(1, shadowOf(manager).size());

    // a second delivery's notification opens that delivery, not the first one
    notifier.publish(push("502", DeliveryStatus.OnTheWay.INSTANCE));
    // The content intent's saved intent carries an AppPage extra whose URL ends in this delivery's
    // id.
    AppPage page = shadowOf(shadowOf(manager).getNotification(502).contentIntent).getSavedIntent()
        .getParcelableExtra("splash_arg_page");
    assertEquals("app.example/deliveries/502", page.getUrl());

    notifier.publish(push("501", DeliveryStatus.Complete.INSTANCE));
    // The complete status for 501 cancels its notification instead of posting a new one.
    assertNull(shadowOf(manager).getNotification(501));
    // All four publishes reached the bus, including the non-numeric one that posted no
    // notification.
    bus.assertValueCount(4);
  }
}
