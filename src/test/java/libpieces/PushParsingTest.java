/*
 * Builds push payloads as string bundles and reads them back through CommonUtils. The cases are a
 * full delivery push, an unrecognised destination, a missing destination, and a lock push with and
 * without its other keys. The same delivery bundle is reused and edited between its checks.
 */
package libpieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import com.miroro.inhome.data.models.DeliveryDestination;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.LockPush;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import oblanex.internal.CommonUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
/** The push service's parsing, through CommonUtils as the service calls it. */
public class PushParsingTest {
  @Test
  public void deliveryAndLockPushesAreReadFromTheirPayloads() {
    Bundle delivery = new Bundle();
    delivery.putString("pf_event_delivery_id", "d-1");
    delivery.putString("pf_event_status", "placed");
    delivery.putString("pf_event_destination", "deliveries-detail");
    delivery.putString("pf_consume_id", "7");
    DeliveryPush push = CommonUtils.parseDeliveryPush(delivery);
    assertEquals("d-1", push.getDeliveryId());
    assertEquals(DeliveryStatus.Placed.INSTANCE, push.getStatus());
    assertEquals(DeliveryDestination.DeliveryDetail.INSTANCE, push.getDestination());
    // The consume id arrives as the string "7" and comes back as the Integer 7.
    assertEquals(Integer.valueOf(7), push.getConsumeId());

    delivery.putString("pf_event_destination", "somewhere-new");
    // An unrecognised destination string does not drop the push; it maps to Unknown.
    assertEquals(DeliveryDestination.Unknown.INSTANCE, CommonUtils.parseDeliveryPush(delivery).getDestination());
    delivery.remove("pf_event_destination");
    // With the destination key removed, the whole push is rejected and parsing returns null.
    assertNull(CommonUtils.parseDeliveryPush(delivery));

    Bundle lock = new Bundle();
    lock.putString("pf_event_lock_id", "l-1");
    // A lock id alone is not enough; without the home id and the action, parsing returns null.
    assertNull(CommonUtils.parseLockPush(lock));
    lock.putString("pf_event_home_id", "h-1");
    lock.putString("pf_event_action", "unlocked");
    // The last LockPush field is null because the bundle holds no value for it, and equality
    // compares the whole object.
    assertEquals(new LockPush("l-1", "h-1", "unlocked", null), CommonUtils.parseLockPush(lock));
  }
}
