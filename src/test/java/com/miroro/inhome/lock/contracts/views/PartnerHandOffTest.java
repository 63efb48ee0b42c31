package com.miroro.inhome.lock.contracts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/** The Genie card's button goes through its controller to the partner app, here its store page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.contracts"})
public class PartnerHandOffTest {
  @Test
  public void genieCardOpensTheAladdinConnectStorePage() throws Exception {
    try (LockPage page = new LockPage()) {
      page.backend.find("users", "id", "1001").addProperty("selected_home_id", "h-1005");
      com.miroro.inhome.lock.LockFragment.onRefreshSwiped((com.miroro.inhome.lock.LockFragment)
          page.host.getSupportFragmentManager().getFragments().get(0));
      page.settle(() -> page.card() instanceof GenieLockView);
      page.card().findViewById(R.id.btn_open_partner).performClick();
      Intent[] started = new Intent[1];
      page.settle(() -> (started[0] = shadowOf(page.app).getNextStartedActivity()) != null);
      assertEquals(Intent.ACTION_VIEW, started[0].getAction());
      assertTrue(started[0].getDataString(), started[0].getDataString().contains("AladdinConnect"));
    }
  }
}
