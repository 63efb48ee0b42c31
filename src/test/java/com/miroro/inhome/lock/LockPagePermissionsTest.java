package com.miroro.inhome.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import androidx.fragment.app.DialogFragment;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.BoxPage;

/**
 * The box card on the lock page of a phone with Bluetooth off: the page asks to turn it on, and
 * its Enable asks the system.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.permissions"})
public class LockPagePermissionsTest {
  @Test
  public void theLockPageAsksToTurnOnBluetooth() throws Exception {
    try (BoxPage page = new BoxPage()) {
      shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
      page.settle(() -> page.home.getSupportFragmentManager().findFragmentByTag("bluetooth_request") != null);
      DialogFragment dialog = (DialogFragment) page.home.getSupportFragmentManager().findFragmentByTag("bluetooth_request");
      assertEquals(page.home.getString(R.string.enable_bluetooth_service),
          ((android.widget.TextView) dialog.requireView().findViewById(R.id.message)).getText().toString());
      dialog.requireView().findViewById(R.id.temptedAction).performClick();
      assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
          shadowOf(page.home).getNextStartedActivityForResult().intent.getAction());
    }
  }
}
