package com.miroro.inhome.settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/**
 * A garage opener is a partner account, and its unlink removes the
 * partner's account (the call the lock API makes by user, home and partner).
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings.providers"})
public class GarageUnlinkTest {
  @Test
  public void garageOpenerIsUnlinkedAfterTheConfirmation() throws Exception {
    try (LockPage page = new LockPage("4002", "spid-4002", "h-4002")) {
      UnlinkDeviceTest.unlink(page, "Aladdin Connect-enabled garage opener", "4001");
    }
  }
}
