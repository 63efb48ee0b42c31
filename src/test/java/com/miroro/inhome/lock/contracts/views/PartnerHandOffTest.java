/*
 * Opens the lock page for home h-1011, whose card is a GenieLockView. Clicking its partner button
 * must start an ACTION_VIEW intent whose data string names the partner app's store listing.
 */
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
    try (LockPage page = new LockPage("h-1011")) {
      page.settle(() -> page.card() instanceof GenieLockView);
      page.card().findViewById(R.id.btn_open_partner).performClick();
      // The started activity is only read once one has been recorded, because the click goes
      // through the card's controller first.
      page.settle(() -> shadowOf(page.host).peekNextStartedActivity() != null);
      Intent started = shadowOf(page.host).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      // The data string is also the failure message, so a wrong URI is printed in full.
      assertTrue(started.getDataString(), started.getDataString().contains("AladdinConnect"));
    }
  }
}
