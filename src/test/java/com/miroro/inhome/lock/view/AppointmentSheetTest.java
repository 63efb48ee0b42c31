package com.miroro.inhome.lock.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import com.miroro.inhome.R;
import com.miroro.inhome.schedule.InstallationAppointmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.BoxPage;

/**
 * Issue 6 job 4: the lock page of eve@mail.example, whose box's installation day is ahead, shows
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
      page.settle(() -> page.shows(R.id.appointmentTime, "Tuesday, June 1\n9:00 - 11:00 AM"));
      page.home.findViewById(R.id.more).performClick();
      page.settle(() -> page.home.getSupportFragmentManager().findFragmentByTag("modify_appointment") != null
          && page.home.getSupportFragmentManager().findFragmentByTag("modify_appointment").getView() != null);
      Fragment sheet = page.home.getSupportFragmentManager().findFragmentByTag("modify_appointment");
      sheet.getView().findViewById(R.id.reschedule).performClick();

      assertEquals(InstallationAppointmentActivity.class.getName(),
          shadowOf(page.home).getNextStartedActivity().getComponent().getClassName());
    }
  }
}
