/*
 * Works through the More sheet of an account's box installation row on the lock page. The cancel
 * path ends with "Never mind", and the installation must stay on home h-1019 in the backend. The
 * second path opens the sheet again and picks reschedule, which must start
 * InstallationAppointmentActivity. The sheet and its confirmation are found by their fragment
 * tags.
 */
package com.miroro.inhome.lock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miroro.inhome.R;
import com.miroro.inhome.schedule.InstallationAppointmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.BoxPage;

/**
 * The lock page of eve@mail.example, whose box's installation day is ahead, shows
 * the appointment on the box's installation row; its More sheet reschedules it on the scheduling
 * page.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.view.sheet"})
public class AppointmentSheetTest {
  @Test
  public void theAppointmentRowsSheetReschedulesOnTheSchedulingPage() throws Exception {
    try (BoxPage page = new BoxPage("3d9a7c1e-5b2f-4e8a-b6c4-1f0e9d8c7b26", "spid-1009", "107")) {
      FragmentManager fragments = page.home.getSupportFragmentManager();
      page.settle(() -> page.shows(R.id.appointmentTime, "Tuesday, June 1\n9:00 - 11:00 AM"));
      // "Never mind" on the cancel confirmation keeps the appointment.
      page.home.findViewById(R.id.more).performClick();
      // Waiting for the fragment's view, not just the fragment, keeps findViewById from running on
      // a null view.
      page.settle(() -> fragments.findFragmentByTag("modify_appointment") != null
          && fragments.findFragmentByTag("modify_appointment").getView() != null);
      fragments.findFragmentByTag("modify_appointment").getView().findViewById(R.id.cancel).performClick();
      page.settle(() -> fragments.findFragmentByTag("confirmation") != null
          && fragments.findFragmentByTag("confirmation").getView() != null);
      fragments.findFragmentByTag("confirmation").getView().findViewById(R.id.temptedAction).performClick();
      // After the confirmation disappears, the test waits at least two more seconds, so a cancel
      // request that went out late would already have reached the backend before the installation
      // is checked.
      long quiet = System.currentTimeMillis() + 2_000;
      page.settle(() -> fragments.findFragmentByTag("confirmation") == null && System.currentTimeMillis() > quiet);
      assertTrue(page.backend.server.find("homes", "id", "h-1019").has("installation"));
      ((DialogFragment) fragments.findFragmentByTag("modify_appointment")).dismiss();
      // The first sheet must be gone, or the next More click's wait could find the old sheet
      // instead of a fresh one.
      page.settle(() -> fragments.findFragmentByTag("modify_appointment") == null);

      page.home.findViewById(R.id.more).performClick();
      page.settle(() -> page.home.getSupportFragmentManager().findFragmentByTag("modify_appointment") != null
          && page.home.getSupportFragmentManager().findFragmentByTag("modify_appointment").getView() != null);
      Fragment sheet = page.home.getSupportFragmentManager().findFragmentByTag("modify_appointment");
      sheet.getView().findViewById(R.id.reschedule).performClick();

      // Checked straight after the click with no settle, so the reschedule button must record the
      // activity start synchronously.
      assertEquals(InstallationAppointmentActivity.class.getName(),
          shadowOf(page.home).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
