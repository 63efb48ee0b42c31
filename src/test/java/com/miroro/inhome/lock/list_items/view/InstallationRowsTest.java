package com.miroro.inhome.lock.list_items.view;

import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.BoxPage;

/**
 * tia@mail.example has no device yet and a keypad installation ahead; the lock page
 * shows its appointment row, whose More sheet cancels it, and the page goes back to home access
 * without a device.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.list_items.rows"})
public class InstallationRowsTest {
  @Test
  public void theInstallationRowCancelsItsAppointment() throws Exception {
    try (BoxPage page = new BoxPage("4001", "spid-4001", null)) {
      page.settle(() -> page.shows(R.id.appointmentTime, "Tuesday, May 4\n1:00 - 3:00 PM"));
      page.home.findViewById(R.id.more).performClick();
      page.settle(() -> view(page, "modify_appointment") != null);
      view(page, "modify_appointment").getView().findViewById(R.id.cancel).performClick();
      page.settle(() -> view(page, "confirmation") != null);
      view(page, "confirmation").getView().findViewById(R.id.action).performClick();

      page.settle(() -> page.home.findViewById(R.id.btn_shop_walmart) != null);
      assertFalse(page.backend.server.find("homes", "id", "h-4001").has("installation"));
    }
  }

  /** The shown fragment of that tag, once its view is made. */
  private static Fragment view(BoxPage page, String tag) {
    Fragment fragment = page.home.getSupportFragmentManager().findFragmentByTag(tag);
    return fragment == null || fragment.getView() == null ? null : fragment;
  }
}
