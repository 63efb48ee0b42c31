package com.miroro.inhome.lock;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.BoxPage;

/**
 * The firmware update from the box card: kim's box runs 1.0.0 where 1.1.0 is required, so the
 * card offers the update; the firmware dialog follows the upload to the end and the box runs 1.1.0.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.view"})
public class BoxFirmwareDialogTest {
  @Test
  public void theUpdateButtonRunsTheFirmwareDialogToTheEnd() throws Exception {
    try (BoxPage page = new BoxPage()) {
      page.settle(() -> page.home.findViewById(R.id.upgradeFirmware) != null
          && page.home.findViewById(R.id.upgradeFirmware).getVisibility() == View.VISIBLE);
      page.home.findViewById(R.id.upgradeFirmware).performClick();
      page.settle(() -> page.home.getSupportFragmentManager().findFragmentByTag("update_firmware") != null);
      LockFirmwareUpdateDialog dialog = (LockFirmwareUpdateDialog)
          page.home.getSupportFragmentManager().findFragmentByTag("update_firmware");
      page.settle(() -> dialog.getView() != null
          && dialog.getView().findViewById(R.id.close).getVisibility() == View.VISIBLE);
      assertEquals("1.1.0", page.box.getFirmware());
    }
  }
}
