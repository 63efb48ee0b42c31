package com.miroro.inhome.lock.contracts.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miroro.inhome.R;
import com.miroro.inhome.schedule.InstallationAppointmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/**
 * Kim's cabin has no device, so the lock page lists where eligible devices go;
 * picking "Outside" (a grocery box) with two homes asks to confirm the address, and Next opens the
 * installation scheduling page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// A sandbox of its own: the application's start sets process-wide state.
@Config(instrumentedPackages = {"app.lock.adapter"})
public class EligibleDevicesTest {
  @Test
  public void anEligibleLocationLeadsThroughTheAddressToScheduling() throws Exception {
    try (LockPage page = new LockPage("5b0e9c2a-6f1d-4c3e-9a7b-2d4f8e1c0a66", "spid-1006", "h-1016")) {
      page.settle(() -> page.card() instanceof DeviceListView
          && ((RecyclerView) page.card().findViewById(R.id.deviceList)).getChildCount() == 4);
      RecyclerView list = page.card().findViewById(R.id.deviceList);
      assertEquals("9 Maple Drive, Springfield, IL 62707",
          ((TextView) list.getChildAt(0).findViewById(R.id.selectedAddress)).getText().toString());
      View outside = list.getChildAt(3);
      assertEquals("Outside", ((TextView) outside.findViewById(R.id.deviceLocation)).getText().toString());

      outside.performClick();
      page.settle(() -> page.host.findViewById(R.id.changeAddress) != null
          && "9 Maple Drive, Springfield, IL 62707".contentEquals(
              ((TextView) page.host.findViewById(R.id.address)).getText()));
      page.host.findViewById(R.id.next).performClick();
      page.settle(() -> shadowOf(page.host).peekNextStartedActivity() != null);
      Intent scheduling = shadowOf(page.host).getNextStartedActivity();
      assertEquals(InstallationAppointmentActivity.class.getName(), scheduling.getComponent().getClassName());
    }
  }
}
