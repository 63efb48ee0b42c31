/*
 * Shows the device-details dialog for a keypad through the lock page's host activity, waits until
 * its body text is filled, and checks the title against the argument and the body against the lock
 * service's reply.
 */
package com.miroro.inhome.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;
import com.miroro.inhome.R;
import com.miroro.inhome.data.models.Lock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/** The device details dialog shows what the lock service returns for the device. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings.databinding"})
public class DeviceInformationTest {
  // The body is filled only after the lock service answers, so the wait is on its length rather
  // than on the view.
  @Test
  public void keypadDetailsComeFromTheLockService() throws Exception {
    try (LockPage page = new LockPage()) {
      DeviceInformationFragment dialog = new DeviceInformationFragment();
      Bundle args = new Bundle();
      // The argument keys are read by the dialog. The device id also serves as the fragment tag
      // below.
      args.putString("arg_user_id", "1001");
      args.putString("arg_device_id", "101");
      args.putString("arg_title", "Keypad");
      args.putParcelable("arg_device_category", Lock.Category.KeypadDoor.INSTANCE);
      dialog.setArguments(args);
      dialog.show(page.host.getSupportFragmentManager(), "101");

      // The view check comes first so the TextView lookup never runs on a null view.
      page.settle(() -> dialog.getView() != null
          && ((TextView) dialog.getView().findViewById(R.id.messageBody)).getText().length() > 0);
      assertEquals("Keypad", ((TextView) dialog.getView().findViewById(R.id.messageTitle)).getText().toString());
      String body = ((TextView) dialog.getView().findViewById(R.id.messageBody)).getText().toString();
      // The full body is the failure message, so a mismatch shows what the service returned.
      assertTrue(body, body.contains("model=keypad"));
    }
  }
}
